package app.releasegroup;

import no.rensavo.data.common.model.dto.ReleaseGroupPatchDto;
import no.rensavo.data.common.model.dto.SingleReleaseGroupPatchDto;

import app.model.ChangeId;
import util.BundleHelper;

@bg.e_2(
        c = "no.rensavo.data.releasegroup.ReleaseGroupRemoteDataSource$updateReleaseGroup$2",
        f = "ReleaseGroupRemoteDataSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UpdateReleaseGroupContinuation extends bg.i_2 implements ig.q_2 {
    public SingleReleaseGroupPatchDto patch;
    public lv.e0_2 session;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        SingleReleaseGroupPatchDto dto = (SingleReleaseGroupPatchDto) p1;
        lv.e0_2 response = (lv.e0_2) p2;
        zf.d_2 continuation = (zf.d_2) p3;
        UpdateReleaseGroupContinuation newCopy = new UpdateReleaseGroupContinuation(3, continuation);
        newCopy.patch = dto;
        // Each call builds its own copy, so two invocations never share patch or session.
        newCopy.session = response;
        return newCopy.invokeSuspend(uf.x_2.a);
    }

    public UpdateReleaseGroupContinuation(int arity, zf.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object asLet) {
        ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
        uf.m_2.b(asLet);
        SingleReleaseGroupPatchDto it = this.patch;
        // The change id comes from the response, and a null patch fails on the next line with
        // NullPointerException.
        ChangeId changeId = BundleHelper.toChangeId(session);
        ReleaseGroupPatchDto group = it.group;
        return new uf.k_2<>(changeId, group);
    }
}
