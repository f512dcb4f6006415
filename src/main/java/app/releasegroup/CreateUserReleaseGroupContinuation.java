/*
 * A three-argument suspend lambda that turns a single-release-group result and its HTTP response
 * into a pair. invoke casts the arguments, copies them onto a fresh instance bound to the caller's
 * continuation, and runs invokeSuspend at once. That step rethrows a failed resume value, derives
 * a ChangeId from the response and pairs it with the group from the result body. No step suspends.
 */
package app.releasegroup;

import no.rensavo.data.common.model.dto.ReleaseGroupDto;
import no.rensavo.data.common.model.dto.SingleReleaseGroupResultDto;

import app.model.ChangeId;
import util.BundleHelper;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "no.rensavo.data.releasegroup.ReleaseGroupRemoteDataSource$createUserReleaseGroup$2",
        f = "ReleaseGroupRemoteDataSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CreateUserReleaseGroupContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    // Result body set by invoke and read once by invokeSuspend.
    public SingleReleaseGroupResultDto result;
    public retrofit2.Response session;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        SingleReleaseGroupResultDto dto = (SingleReleaseGroupResultDto) p1;
        retrofit2.Response response = (retrofit2.Response) p2;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p3;
        // A new instance per call keeps concurrent invocations from overwriting each other's
        // fields.
        CreateUserReleaseGroupContinuation newCopy = new CreateUserReleaseGroupContinuation(3, continuation);
        newCopy.result = dto;
        newCopy.session = response;
        return newCopy.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public CreateUserReleaseGroupContinuation(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        SingleReleaseGroupResultDto releaseGroupDto = this.result;
        // The ChangeId comes from the response rather than the body, so both fields must be set
        // before invokeSuspend runs.
        ChangeId changeId = BundleHelper.toChangeId(session);
        ReleaseGroupDto group = releaseGroupDto.getGroup();
        return new kotlin.Pair<>(changeId, group);
    }
}
