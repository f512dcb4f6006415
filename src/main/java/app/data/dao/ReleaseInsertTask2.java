/*
 * Inserts one UserBookmarkEntity through BookmarkDaoImpl's insertion adapter inside a transaction
 * and returns Unit when it commits. Any failure ends the transaction without
 * setTransactionSuccessful, so the insert rolls back.
 */
package app.data.dao;

import app.data.UserBookmarkEntity;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class ReleaseInsertTask2 implements Callable<Unit> {

    public final BookmarkDaoImpl dao;

    public ReleaseInsertTask2(BookmarkDaoImpl dao, UserBookmarkEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    public final UserBookmarkEntity entity;

    @Override
    public Unit call() throws Exception {
        final RoomDatabase _db = dao.database;
        _db.beginTransaction();
        try {
            dao.insertUserBookmarkAdapter.insert(this.entity);
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            _db.endTransaction();
        }
    }
}
