/*
 * A suspend lambda that turns a UserProfilesCollectionResultDto into its list of users. invoke
 * makes a fresh instance through create and runs invokeSuspend once, so the result comes back
 * directly.
 */
package app.user.profile;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.rensavo.data.common.model.dto.UserProfilesCollectionResultDto;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.user.ProfileRemoteDataSource$fetchUserProfiles$2", f = "ProfileRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class FetchUserProfilesFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The DTO saved by create and consumed by invokeSuspend.
    public Object result;

    public FetchUserProfilesFunction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per call keeps each stored DTO separate from other calls.
        FetchUserProfilesFunction fetchUserProfilesFunction = new FetchUserProfilesFunction(2, continuation);
        fetchUserProfilesFunction.result = obj;
        return (Continuation<Unit>) (Continuation) fetchUserProfilesFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a UserProfilesCollectionResultDto or the cast throws.
        return ((FetchUserProfilesFunction) (Object) create((UserProfilesCollectionResultDto) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws the failure if the coroutine was resumed with one.
        ResultKt.throwOnFailure(obj);
        return ((UserProfilesCollectionResultDto) result).getUsers();
    }
}
