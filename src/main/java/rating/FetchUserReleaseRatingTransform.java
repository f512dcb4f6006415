/*
 * Suspend lambda of two arguments that takes a CollectionRatingResultDto and returns its first
 * rating, or null when the ratings are empty. invoke goes through create, which makes a new
 * instance bound to the completion and stores the dto in collection. invoke then runs the body at
 * once with Unit.
 */
package rating;

import no.rensavo.data.common.model.dto.CollectionRatingResultDto;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "no.rensavo.data.rating.RatingRemoteDataSource$fetchUserReleaseRating$2", f = "RatingRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class FetchUserReleaseRatingTransform extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object collection;

    public FetchUserReleaseRatingTransform(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    // Always throws.
    public FetchUserReleaseRatingTransform() {
        // super(0) runs first, then throw null raises NullPointerException.
        super(0);
        throw null;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Arity 2 matches Function2, and a new instance per call keeps each invocation's
        // collection separate.
        FetchUserReleaseRatingTransform fetchUserReleaseRatingTransform = new FetchUserReleaseRatingTransform(2, completion);
        fetchUserReleaseRatingTransform.collection = value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) fetchUserReleaseRatingTransform;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast to CollectionRatingResultDto makes an argument of the wrong type fail before
        // create runs.
        return ((FetchUserReleaseRatingTransform) (Object) create((CollectionRatingResultDto) value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Example: ratings [r1, r2] give r1, and an empty list gives null.
        return kotlin.collections.CollectionsKt.firstOrNull(((CollectionRatingResultDto) this.collection).getRatings());
    }
}
