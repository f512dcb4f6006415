package app.releasegroup;

import app.data.ImageEntity;

import java.util.LinkedHashMap;
import java.util.List;

@bg.e_2(
        c = "no.rensavo.data.releasegroup.ReleaseGroupLocalDataSource$loadUserReleaseGroupReleasesImages$1",
        f = "ReleaseGroupLocalDataSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadUserReleaseGroupReleasesImagesContinuation extends bg.i_2 implements ig.p_2 {
    public Object images;

    @Override
    public final zf.d_2<uf.x_2> create(Object value, zf.d_2<?> $completion) {
        LoadUserReleaseGroupReleasesImagesContinuation continuation = new LoadUserReleaseGroupReleasesImagesContinuation(2, $completion);
        continuation.images = value;
        return (zf.d_2<uf.x_2>) (zf.d_2) continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadUserReleaseGroupReleasesImagesContinuation) (Object) this.create((List) p1, (zf.d_2) p2)).invokeSuspend(uf.x_2.a);
    }

    // Not meant to be used; always throws.
    public LoadUserReleaseGroupReleasesImagesContinuation() {
        super(0);
        throw null;
    }

    public LoadUserReleaseGroupReleasesImagesContinuation(int arity, zf.d_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
        uf.m_2.b($result);
        Iterable images = (List) this.images;
        // Linked map, so entity ids come out in the order they first appear.
        LinkedHashMap destination = new LinkedHashMap<>();
        for (Object element : images) {
            String entityId = ((ImageEntity) element).entityId;
            Object list = destination.get(entityId);
            // The first image for an entity starts its bucket, and later images are appended in
            // input order.
            if (list == null) {
                list = kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a_2.a(destination, entityId);
            }
            ((List) list).add(element);
        }

        // An empty input list gives an empty map, never null.
        return destination;
    }


}
