package app.releasegroup;

import no.rensavo.data.common.model.dto.ReleaseGroupDto;
import no.rensavo.data.common.model.dto.SingleReleaseGroupResultDto;

import app.model.ChangeId;
import util.BundleHelper;

@bg.e_2(
        c = "no.rensavo.data.releasegroup.ReleaseGroupRemoteDataSource$createUserReleaseGroup$2",
        f = "ReleaseGroupRemoteDataSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CreateUserReleaseGroupContinuation extends bg.i_2 implements ig.q_2 {
    public SingleReleaseGroupResultDto result;
    public lv.e0_2 session;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        SingleReleaseGroupResultDto dto = (SingleReleaseGroupResultDto) p1;
        lv.e0_2 response = (lv.e0_2) p2;
        zf.d_2 continuation = (zf.d_2) p3;
        // A new copy per call keeps result and session separate between invocations.
        CreateUserReleaseGroupContinuation newCopy = new CreateUserReleaseGroupContinuation(3, continuation);
        newCopy.result = dto;
        newCopy.session = response;
        return newCopy.invokeSuspend(uf.x_2.a);
    }

    public CreateUserReleaseGroupContinuation(int arity, zf.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
        uf.m_2.b(result);
        SingleReleaseGroupResultDto releaseGroupDto = this.result;
        ChangeId changeId = BundleHelper.toChangeId(session);
        // A null result dto throws NullPointerException, while a null group is passed on inside
        // the pair.
        ReleaseGroupDto group = releaseGroupDto.group;
        return new uf.k_2<>(changeId, group);
    }
}
