/*
 * A three-argument suspend lambda that joins a profile list with an avatar map into mapped user
 * profiles. invoke builds a fresh instance with both inputs and runs invokeSuspend once.
 * invokeSuspend applies ProfileMapperFunction, built from the shared user profile mapper in
 * ContentMappers, and returns its result without suspending.
 */
package app.user.profile;

import app.mapper.ProfileMapperFunction;
import app.mapping.ContentMappers;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import java.util.List;
import java.util.Map;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.user.BeatProfileRepository$loadUserProfiles$1$1", f = "BeatProfileRepository.kt", l = {}, m = "invokeSuspend")
public final class LoadUserProfilesFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // First argument of invoke; cast to List.
    public List profiles;
    // Second argument of invoke; cast to Map.
    public Map avatarMap;

    public LoadUserProfilesFunction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Continuation continuation = (Continuation) obj3;
        // Arity 3 matches Function3: profiles, avatar map and continuation. No create override is
        // needed because invoke fills the fields itself.
        LoadUserProfilesFunction loadUserProfilesFunction = new LoadUserProfilesFunction(3, continuation);
        loadUserProfilesFunction.profiles = (List) obj;
        loadUserProfilesFunction.avatarMap = (Map) obj2;
        return loadUserProfilesFunction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A new ProfileMapperFunction is built on each run from the current ContentMappers mapper.
        return new ProfileMapperFunction(ContentMappers.INSTANCE.getUserProfileMapper()).invoke(profiles, avatarMap);
    }
}
