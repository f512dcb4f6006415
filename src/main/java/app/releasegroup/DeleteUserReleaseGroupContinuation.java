package app.releasegroup;

import util.BundleHelper;

@bg.e_2(
        c = "no.rensavo.data.releasegroup.ReleaseGroupRemoteDataSource$deleteUserReleaseGroup$2",
        f = "ReleaseGroupRemoteDataSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class DeleteUserReleaseGroupContinuation extends bg.i_2 implements ig.q_2 {
    public lv.e0_2 session;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        lv.e0_2 response = (lv.e0_2) p2;
        zf.d_2 continuation = (zf.d_2) p3;
        DeleteUserReleaseGroupContinuation newCopy = new DeleteUserReleaseGroupContinuation(3, continuation);
        // Each call gets its own copy, so sessions are not shared between invocations.
        newCopy.session = response;
        return newCopy.invokeSuspend(uf.x_2.a);
    }

    public DeleteUserReleaseGroupContinuation(int arity, zf.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
        uf.m_2.b($result);
        return BundleHelper.toChangeId(session);
    }

}
