/*
 * Suspend lambda body that restarts the synchronizer's lazily held retry timer: it cancels the
 * timer, then starts it, and returns whatever start returns. invoke makes a fresh copy through
 * create and runs it at once, and the body never suspends.
 */
package app.useractions;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.useractions.UserActionsSynchronizer$resetTimer$3", f = "UserActionsSynchronizer.kt", l = {}, m = "invokeSuspend")
public final class ResetTimerContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Passed on to each copy from create, so all copies act on the same synchronizer.
    public final LibrarySync synchronizer;

    public ResetTimerContinuation(LibrarySync synchronizer, Continuation<? super ResetTimerContinuation> completion) {
        super(2, (Continuation) completion);
        this.synchronizer = synchronizer;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ResetTimerContinuation(this.synchronizer, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The first argument is cast to CoroutineScope, which throws ClassCastException for any
        // other type, and is not used further.
        return ((ResetTimerContinuation) (Object) create((CoroutineScope) value, (Continuation<? super Unit>) (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before either timer call; cancel comes before start so
        // start runs only after any earlier schedule is cancelled.
        ResultKt.throwOnFailure(result);
        ((LibrarySync.RetryTimer) this.synchronizer.dispatchLazy.getValue()).cancel();
        return ((LibrarySync.RetryTimer) this.synchronizer.dispatchLazy.getValue()).start();
    }
}
