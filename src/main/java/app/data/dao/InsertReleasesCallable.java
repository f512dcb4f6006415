package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertReleasesCallable implements Callable {
    public final BookmarkDaoImpl dao;

    public final List releases;

    public InsertReleasesCallable(BookmarkDaoImpl bookmarkDaoImpl, ArrayList list) {
        this.dao = bookmarkDaoImpl;
        this.releases = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        BookmarkDaoImpl bookmarkDaoImpl = this.dao;
        x1.x_2 roomDatabase = bookmarkDaoImpl.db;
        roomDatabase.c();
        try {
            // p() follows only a normal return from f(). k() in finally runs after either outcome,
            // so an exception skips p().
            bookmarkDaoImpl.insertUserBookmarkAdapter.f(this.releases);
            roomDatabase.p();
            return uf.x_2.a;
        } finally {
            roomDatabase.k();
        }
    }
}
