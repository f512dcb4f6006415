/*
 * A suspend lambda that unwraps a UserFeaturesCollectionResultDto into its features. invoke routes
 * through create, which copies the DTO reference into a fresh instance. invokeSuspend then returns
 * the features without ever suspending.
 */
package app.user.profile;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.rensavo.data.common.model.dto.UserFeaturesCollectionResultDto;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.user.UserRemoteDataSource$fetchUserFeatures$2", f = "UserRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class FetchUserFeaturesFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the DTO passed to create until invokeSuspend reads it.
    public Object collectionResult;

    public FetchUserFeaturesFunction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Arity 2 covers the DTO and the continuation; the new instance keeps the caller's
        // continuation.
        FetchUserFeaturesFunction fetchUserFeaturesFunction = new FetchUserFeaturesFunction(2, continuation);
        fetchUserFeaturesFunction.collectionResult = obj;
        return (Continuation<Unit>) (Continuation) fetchUserFeaturesFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts require the first argument to be a UserFeaturesCollectionResultDto and the
        // second a Continuation, else ClassCastException.
        return ((FetchUserFeaturesFunction) (Object) create((UserFeaturesCollectionResultDto) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Propagates a failure the coroutine was resumed with instead of reading the DTO.
        ResultKt.throwOnFailure(obj);
        return ((UserFeaturesCollectionResultDto) this.collectionResult).getFeatures();
    }
}
