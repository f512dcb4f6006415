/*
 * A suspend lambda that extracts the user from a SingleUserResultDto after a profile update.
 * invoke creates a fresh instance storing the DTO and runs invokeSuspend once, which returns the
 * user without suspending.
 */
package app.user.profile;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.rensavo.data.common.model.dto.SingleUserResultDto;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.user.ProfileRemoteDataSource$updateUserProfile$2", f = "ProfileRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class UpdateUserProfileFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    // DTO stored by create and cast back in invokeSuspend.
    public Object result;

    public UpdateUserProfileFunction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Arity 2 counts the DTO and the continuation; each call gets its own instance.
        UpdateUserProfileFunction updateUserProfileFunction = new UpdateUserProfileFunction(2, continuation);
        updateUserProfileFunction.result = obj;
        return (Continuation<Unit>) (Continuation) updateUserProfileFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-SingleUserResultDto first argument makes the cast throw.
        return ((UpdateUserProfileFunction) (Object) create((SingleUserResultDto) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure the coroutine was resumed with before touching the DTO.
        ResultKt.throwOnFailure(obj);
        return ((SingleUserResultDto) result).getUser();
    }
}
