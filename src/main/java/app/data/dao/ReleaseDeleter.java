package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Passes every item to relatedReleaseInserter.f inside one c()/k() bracket.
 */
public final class ReleaseDeleter implements Callable<uf.x_2> {
    public final ReleaseDao database;
    public final List items;

    public ReleaseDeleter(ReleaseDao releaseDao, ArrayList arrayList) {
        this.database = releaseDao;
        this.items = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final uf.x_2 call() throws Exception {
        ReleaseDao releaseDao = this.database;
        x1.x_2 roomDatabase = releaseDao.database;
        roomDatabase.c();
        try {
            releaseDao.relatedReleaseInserter.f(this.items);
            // p() is reached only if f() finished without throwing for the whole list.
            roomDatabase.p();
            return uf.x_2.a;
        } finally {
            roomDatabase.k();
        }
    }
}
