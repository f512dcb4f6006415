package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Passes the list to actorTopReleaseInserter.f, bracketed by c() and k().
 */
public final class ReleaseEntityDeleter implements Callable<uf.x_2> {
    public final ReleaseDao database;
    public final List items;

    public ReleaseEntityDeleter(ReleaseDao releaseDao, ArrayList arrayList) {
        this.database = releaseDao;
        this.items = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final uf.x_2 call() throws Exception {
        ReleaseDao releaseDao = this.database;
        x1.x_2 roomDatabase = releaseDao.database;
        roomDatabase.c();
        try {
            releaseDao.actorTopReleaseInserter.f(this.items);
            // p() follows only a completed f() over every item.
            roomDatabase.p();
            return uf.x_2.a;
        } finally {
            roomDatabase.k();
        }
    }
}
