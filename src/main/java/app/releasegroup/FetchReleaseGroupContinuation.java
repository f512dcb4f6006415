package app.releasegroup;

import no.rensavo.data.common.model.dto.SingleReleaseGroupResultDto;

@bg.e_2(
        c = "no.rensavo.data.releasegroup.ReleaseGroupRemoteDataSource$fetchReleaseGroup$2",
        f = "ReleaseGroupRemoteDataSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FetchReleaseGroupContinuation extends bg.i_2 implements ig.p_2 {
    public Object result;

    @Override
    public final zf.d_2<uf.x_2> create(Object value, zf.d_2<?> $completion) {
        FetchReleaseGroupContinuation continuation = new FetchReleaseGroupContinuation(2, $completion);
        continuation.result = value;
        return (zf.d_2<uf.x_2>) (zf.d_2) continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A fresh instance is made per call, so the stored result is not shared between
        // invocations.
        return ((FetchReleaseGroupContinuation) (Object) this.create((SingleReleaseGroupResultDto) p1, (zf.d_2) p2)).invokeSuspend(uf.x_2.a);
    }

    // Not meant to be used; always throws.
    public FetchReleaseGroupContinuation() {
        super(0);
        throw null;
    }

    public FetchReleaseGroupContinuation(int arity, zf.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
        uf.m_2.b($result);
        SingleReleaseGroupResultDto releaseGroupDto = (SingleReleaseGroupResultDto) this.result;
        // A null result dto throws NullPointerException here, while a null group is returned as
        // is.
        return releaseGroupDto.group;
    }
}
