/*
 * Unwraps a SingleReleaseResultDto into its release, in the same way as the single-release fetch
 * step but as a separate lambda. invoke casts and hands the value to create, which puts it into a
 * fresh instance. invokeSuspend then returns getRelease() with no suspension.
 */
package app.release2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.rensavo.data.common.model.dto.SingleReleaseResultDto;
import release2.ReleaseRemoteDataSource;

@DebugMetadata(c = "no.rensavo.data.release.ReleaseRemoteDataSource$fetchRelease$5", f = "ReleaseRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class FetchReleaseResultContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // The SingleReleaseResultDto set by create; invokeSuspend casts it back before reading the
    // release.
    public Object input;

    public FetchReleaseResultContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call gets its own instance, so the stored input is never reused across calls.
        FetchReleaseResultContinuation continuation2 = new FetchReleaseResultContinuation(2, continuation);
        continuation2.input = obj;
        return (Continuation<Unit>) (Continuation) continuation2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object singleReleaseResultDto, Object continuation) {
        return ((FetchReleaseResultContinuation) (Object) create((SingleReleaseResultDto) singleReleaseResultDto, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Passes for the Unit.INSTANCE supplied by invoke and throws only for a failed Result
        // argument.
        ResultKt.throwOnFailure(obj);
        return ((SingleReleaseResultDto) this.input).getRelease();
    }
}
