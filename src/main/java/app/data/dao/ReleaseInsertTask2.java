package app.data.dao;

import app.data.UserBookmarkEntity;
import uf.Unit;
import x1.RoomDatabase;

import java.util.concurrent.Callable;

public final class ReleaseInsertTask2 implements Callable<Unit> {

    public final BookmarkDaoImpl dao;

    public ReleaseInsertTask2(BookmarkDaoImpl dao, UserBookmarkEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    public final UserBookmarkEntity entity;

    /**
     * p() is reached only if e() returns normally. k() runs in the finally either way, so a failed
     * bookmark insert still reaches it.
     */
    @Override
    public Unit call() throws Exception {
        final RoomDatabase _db = dao.db;
        _db.c();
        try {
            dao.insertUserBookmarkAdapter.e(this.entity);
            _db.p();
            return Unit.a;
        } finally {
            _db.k();
        }
    }
}
