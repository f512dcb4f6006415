/*
 * A two-argument suspend lambda that returns its first argument unchanged. invoke builds a fresh
 * copy through create and stores the argument in result. It then runs invokeSuspend on that copy,
 * which rethrows any failure in the resumed value and hands back the stored value. No step
 * suspends.
 */
package api2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "no.rensavo.data.common.api.CommonApiCallHandler$performApiCall$2",
        f = "CommonApiCallHandler.kt",
        l = {},
        m = "invokeSuspend"
)
public final class PerformApiCallContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create and read only by invokeSuspend.
    public Object result;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        PerformApiCallContinuation continuation = new PerformApiCallContinuation(2, $completion);
        continuation.result = value;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every call works on a new instance, so separate invocations never share result.
        return ((PerformApiCallContinuation) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    // Not meant to be used; always throws.
    public PerformApiCallContinuation() {
        super(0);
        throw null;
    }

    public PerformApiCallContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        return this.result;
    }
}
