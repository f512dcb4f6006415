package app.releasegroup;

import app.data.ReleaseGroupCountsRecord;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@bg.e_2(
        c = "no.rensavo.data.releasegroup.ReleaseGroupLocalDataSource$loadUserReleaseGroupCounts$1",
        f = "ReleaseGroupLocalDataSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadUserReleaseGroupCountsContinuation extends bg.i_2 implements ig.p_2 {
    public Object counts;

    @Override
    public final zf.d_2<uf.x_2> create(Object value, zf.d_2<?> $completion) {
        LoadUserReleaseGroupCountsContinuation continuation = new LoadUserReleaseGroupCountsContinuation(2, $completion);
        continuation.counts = value;
        return (zf.d_2<uf.x_2>) (zf.d_2) continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadUserReleaseGroupCountsContinuation) (Object) this.create((List) p1, (zf.d_2) p2)).invokeSuspend(uf.x_2.a);
    }

    // Not meant to be used; always throws.
    public LoadUserReleaseGroupCountsContinuation() {
        super(0);
        throw null;
    }

    public LoadUserReleaseGroupCountsContinuation(int arity, zf.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
        uf.m_2.b($result);
        Iterable records = (List) this.counts;
        int capacity = vf.f0_2.g(vf.o_2.q(records));
        // The initial capacity is at least 16, and an empty list gives an empty map.
        int size = capacity < 16 ? 16 : capacity;
        Map destination = new LinkedHashMap<>(size);
        for (Object element : records) {
            // A repeated release group id keeps its first position, but the last record for it
            // wins.
            destination.put(((ReleaseGroupCountsRecord) element).releaseGroupId, element);
        }

        return destination;
    }

}
