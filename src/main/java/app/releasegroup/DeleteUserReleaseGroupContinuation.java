/*
 * A three-argument suspend lambda that returns only the ChangeId derived from an HTTP response.
 * invoke stores the response on a fresh instance bound to the given continuation and runs
 * invokeSuspend immediately. invokeSuspend rethrows a failed resume value before computing the
 * ChangeId.
 */
package app.releasegroup;

import util.BundleHelper;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "no.rensavo.data.releasegroup.ReleaseGroupRemoteDataSource$deleteUserReleaseGroup$2",
        f = "ReleaseGroupRemoteDataSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class DeleteUserReleaseGroupContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public retrofit2.Response session;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The first argument is not read, so only the response feeds the result.
        retrofit2.Response response = (retrofit2.Response) p2;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p3;
        DeleteUserReleaseGroupContinuation newCopy = new DeleteUserReleaseGroupContinuation(3, continuation);
        newCopy.session = response;
        return newCopy.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public DeleteUserReleaseGroupContinuation(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // The ChangeId is the lambda's whole result.
        return BundleHelper.toChangeId(session);
    }

}
