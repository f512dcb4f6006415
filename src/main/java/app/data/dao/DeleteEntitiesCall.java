package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteEntitiesCall implements Callable<uf.x_2> {
    public final List releases;
    public final BookmarkDaoImpl dao;

    public DeleteEntitiesCall(BookmarkDaoImpl dao, List releases) {
        this.dao = dao;
        this.releases = releases;
    }

    @Override
    public final uf.x_2 call() throws Exception {
        x1.x_2 database = this.dao.__db;
        database.c();
        try {
            // Passes the whole list to the bookmark insert adapter at once.
            this.dao.insertBookmarkAdapter.f(this.releases);
            database.p();
            return uf.x_2.a;
        } finally {
            // In finally, so it runs on failure too.
            database.k();
        }
    }
}
