/*
 * Pulls the release list out of a ReleasesCollectionResultDto as a one-argument suspend step.
 * invoke casts the argument and passes it to create, which stores it in a fresh instance.
 * invokeSuspend then reads the releases from that instance and returns at once, with no suspension
 * point in between.
 */
package app.release2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.rensavo.data.common.model.dto.ReleasesCollectionResultDto;
import release2.ReleaseRemoteDataSource;

@DebugMetadata(c = "no.rensavo.data.release.ReleaseRemoteDataSource$fetchRecommendedReleases$2", f = "ReleaseRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class FetchRecommendedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create. It holds the result object that invokeSuspend casts, so a value of
    // another type fails there with ClassCastException.
    public Object input;

    public FetchRecommendedContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Arity 2 matches Function2: the result object plus the caller's continuation.
        FetchRecommendedContinuation continuation2 = new FetchRecommendedContinuation(2, continuation);
        continuation2.input = obj;
        return (Continuation<Unit>) (Continuation) continuation2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object releasesCollectionResultDto, Object continuation) {
        return ((FetchRecommendedContinuation) (Object) create((ReleasesCollectionResultDto) releasesCollectionResultDto, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Through invoke, obj is always Unit.INSTANCE, so this passes; a failed Result handed in
        // directly would be rethrown here instead.
        ResultKt.throwOnFailure(obj);
        return ((ReleasesCollectionResultDto) this.input).getReleases();
    }
}
