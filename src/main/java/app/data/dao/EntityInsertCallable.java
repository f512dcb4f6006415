package app.data.dao;

import app.data.RecentReleaseEntity;
import uf.x_2;

import java.util.concurrent.Callable;

/**
 * Inserts one RecentReleaseEntity through the outer recentReleaseInserter; p follows only a
 * successful e, and k runs on every exit.
 */
public final class EntityInsertCallable implements Callable<x_2> {
    public final RecentReleaseEntity entity;
    public final ReleaseDao outer;

    public EntityInsertCallable(ReleaseDao outer, RecentReleaseEntity entity) {
        this.outer = outer;
        this.entity = entity;
    }

    @Override
    public final x_2 call() throws Exception {
        this.outer.database.c();
        try {
            this.outer.recentReleaseInserter.e(this.entity);
            this.outer.database.p();
            return x_2.a;
        } finally {
            this.outer.database.k();
        }
    }
}
