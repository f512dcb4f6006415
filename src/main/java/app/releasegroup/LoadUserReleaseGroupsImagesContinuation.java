package app.releasegroup;

import app.data.ReleaseGroupImageRecord;

import java.util.LinkedHashMap;
import java.util.List;

@bg.e_2(
        c = "no.rensavo.data.releasegroup.ReleaseGroupLocalDataSource$loadUserReleaseGroupsImages$1",
        f = "ReleaseGroupLocalDataSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadUserReleaseGroupsImagesContinuation extends bg.i_2 implements ig.p_2 {
    public Object images;

    @Override
    public final zf.d_2<uf.x_2> create(Object value, zf.d_2<?> $completion) {
        LoadUserReleaseGroupsImagesContinuation continuation = new LoadUserReleaseGroupsImagesContinuation(2, $completion);
        continuation.images = value;
        return (zf.d_2<uf.x_2>) (zf.d_2) continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadUserReleaseGroupsImagesContinuation) (Object) this.create((List) p1, (zf.d_2) p2)).invokeSuspend(uf.x_2.a);
    }

    // Not meant to be used; always throws.
    public LoadUserReleaseGroupsImagesContinuation() {
        super(0);
        throw null;
    }

    public LoadUserReleaseGroupsImagesContinuation(int arity, zf.d_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
        uf.m_2.b($result);
        Iterable images = (List) this.images;
        // Linked map, so release group ids come out in the order they first appear.
        LinkedHashMap destination = new LinkedHashMap<>();
        for (Object element : images) {
            String releaseGroupId = ((ReleaseGroupImageRecord) element).releaseGroupId;
            Object list = destination.get(releaseGroupId);
            // The first record for a group starts its bucket, and later records are appended in
            // input order.
            if (list == null) {
                list = kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a_2.a(destination, releaseGroupId);
            }
            ((List) list).add(element);
        }

        // An empty input list gives an empty map, never null.
        return destination;
    }


}
