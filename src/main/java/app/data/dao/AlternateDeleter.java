package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes items through the ReleaseAlternateInsertAdapter that ReleaseAlternateDao_Impl built with
 * kind 1.
 */
public final class AlternateDeleter implements Callable<uf.x_2> {
    public final ReleaseAlternateDao_Impl database;
    public final List items;

    public AlternateDeleter(ReleaseAlternateDao_Impl releaseAlternateDao_Impl, List list) {
        this.database = releaseAlternateDao_Impl;
        this.items = list;
    }

    @Override // java.util.concurrent.Callable
    public final uf.x_2 call() throws Exception {
        ReleaseAlternateDao_Impl releaseAlternateDao_Impl = this.database;
        x1.x_2 roomDatabase = releaseAlternateDao_Impl.database;
        roomDatabase.c();
        try {
            // All items go in one f() call inside the c()/k() bracket. If it throws, p() is
            // skipped.
            releaseAlternateDao_Impl.insertionAdapter.f(this.items);
            roomDatabase.p();
            return uf.x_2.a;
        } finally {
            roomDatabase.k();
        }
    }
}
