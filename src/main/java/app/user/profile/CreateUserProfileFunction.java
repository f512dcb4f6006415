/*
 * A suspend lambda that takes a SingleUserResultDto and returns its user. invoke builds a fresh
 * instance through create, which stores the DTO. It then runs invokeSuspend once, which returns
 * without suspending.
 */
package app.user.profile;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.rensavo.data.common.model.dto.SingleUserResultDto;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.user.ProfileRemoteDataSource$createUserProfile$2", f = "ProfileRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class CreateUserProfileFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The DTO given to create; invokeSuspend casts it back to SingleUserResultDto.
    public Object result;

    public CreateUserProfileFunction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Arity 2 matches Function2: the DTO plus the continuation.
        CreateUserProfileFunction createUserProfileFunction = new CreateUserProfileFunction(2, continuation);
        createUserProfileFunction.result = obj;
        return (Continuation<Unit>) (Continuation) createUserProfileFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CreateUserProfileFunction) (Object) create((SingleUserResultDto) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure, before the DTO is read.
        ResultKt.throwOnFailure(obj);
        return ((SingleUserResultDto) result).getUser();
    }
}
