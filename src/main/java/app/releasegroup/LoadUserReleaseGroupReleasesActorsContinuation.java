package app.releasegroup;

import app.data.ReleaseActorRecord;

import java.util.LinkedHashMap;
import java.util.List;

@bg.e_2(
        c = "no.rensavo.data.releasegroup.ReleaseGroupLocalDataSource$loadUserReleaseGroupReleasesActors$1",
        f = "ReleaseGroupLocalDataSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadUserReleaseGroupReleasesActorsContinuation extends bg.i_2 implements ig.p_2 {
    public Object actors;

    @Override
    public final zf.d_2<uf.x_2> create(Object value, zf.d_2<?> $completion) {
        LoadUserReleaseGroupReleasesActorsContinuation continuation = new LoadUserReleaseGroupReleasesActorsContinuation(2, $completion);
        continuation.actors = value;
        return (zf.d_2<uf.x_2>) (zf.d_2) continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadUserReleaseGroupReleasesActorsContinuation) (Object) this.create((List) p1, (zf.d_2) p2)).invokeSuspend(uf.x_2.a);
    }

    // Not meant to be used; always throws.
    public LoadUserReleaseGroupReleasesActorsContinuation() {
        super(0);
        throw null;
    }

    public LoadUserReleaseGroupReleasesActorsContinuation(int arity, zf.d_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
        uf.m_2.b($result);
        Iterable actors = (List) this.actors;
        // Linked map, so release ids come out in the order they first appear.
        LinkedHashMap destination = new LinkedHashMap<>();
        for (Object element : actors) {
            String releaseId = ((ReleaseActorRecord) element).releaseId;
            Object list = destination.get(releaseId);
            // The first record for an id starts its bucket, and later records are appended in
            // input order.
            if (list == null) {
                list = kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a_2.a(destination, releaseId);
            }
            ((List) list).add(element);
        }

        // An empty input list gives an empty map, never null.
        return destination;
    }


}
