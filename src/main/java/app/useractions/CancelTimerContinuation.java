/*
 * Suspend lambda body that cancels the synchronizer's lazily held retry timer and runs with a
 * CoroutineScope receiver. invoke builds a fresh copy through create and runs its invokeSuspend at
 * once; the body never suspends and ends with Unit.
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

@DebugMetadata(c = "no.rensavo.data.useractions.UserActionsSynchronizer$cancelTimer$3", f = "UserActionsSynchronizer.kt", l = {}, m = "invokeSuspend")
public final class CancelTimerContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Passed on to each copy made by create, so every copy cancels the same synchronizer's timer.
    public final LibrarySync synchronizer;

    public CancelTimerContinuation(LibrarySync synchronizer, Continuation<? super CancelTimerContinuation> completion) {
        super(2, (Continuation) completion);
        this.synchronizer = synchronizer;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CancelTimerContinuation(this.synchronizer, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The first argument must be a CoroutineScope or the cast throws ClassCastException;
        // beyond the cast it is ignored.
        return ((CancelTimerContinuation) (Object) create((CoroutineScope) value, (Continuation<? super Unit>) (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here before the timer is touched.
        ResultKt.throwOnFailure(result);
        ((LibrarySync.RetryTimer) this.synchronizer.dispatchLazy.getValue()).cancel();
        return Unit.INSTANCE;
    }
}
