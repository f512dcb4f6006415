package app.user.profile;

import app.mapper.ProfileMapperFunction;
import app.mapping.ContentMappers;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import java.util.List;
import java.util.Map;
import uf.ResultKt;
import uf.Unit;
import zf.Continuation;

@DebugMetadata(c = "no.rensavo.data.user.BeatProfileRepository$loadUserProfiles$1$1", f = "BeatProfileRepository.kt", l = {}, m = "invokeSuspend")
public final class LoadUserProfilesFunction extends SuspendLambda implements Function3 {
    public List profiles;
    public Map avatarMap;

    public LoadUserProfilesFunction(int i, Continuation continuation) {
        super(i, continuation);
    }

    // Function3 entry: the profile list, the avatar map and the continuation. A fresh instance per
    // call keeps inputs from separate invocations apart.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Continuation continuation = (Continuation) obj3;
        LoadUserProfilesFunction loadUserProfilesFunction = new LoadUserProfilesFunction(3, continuation);
        loadUserProfilesFunction.profiles = (List) obj;
        loadUserProfilesFunction.avatarMap = (Map) obj2;
        return loadUserProfilesFunction.invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.b(obj);
        // The mapper receives both inputs exactly as passed, including null.
        return new ProfileMapperFunction(ContentMappers.profileMapper).invoke(profiles, avatarMap);
    }
}
