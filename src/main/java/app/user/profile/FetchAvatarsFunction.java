/*
 * A suspend lambda that unwraps an AvatarCollectionResultDto into its avatars. invoke creates a
 * new instance holding the DTO and immediately runs invokeSuspend, which completes in one step.
 */
package app.user.profile;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.rensavo.data.common.model.dto.AvatarCollectionResultDto;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.user.ProfileRemoteDataSource$fetchAvatars$2", f = "ProfileRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class FetchAvatarsFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The DTO stored by create and read by invokeSuspend.
    public Object result;

    public FetchAvatarsFunction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call gets its own instance, so concurrent invocations do not share the stored DTO.
        FetchAvatarsFunction fetchAvatarsFunction = new FetchAvatarsFunction(2, continuation);
        fetchAvatarsFunction.result = obj;
        return (Continuation<Unit>) (Continuation) fetchAvatarsFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchAvatarsFunction) (Object) create((AvatarCollectionResultDto) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume throws here, so getAvatars is only called on success.
        ResultKt.throwOnFailure(obj);
        return ((AvatarCollectionResultDto) result).getAvatars();
    }
}
