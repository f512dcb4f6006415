/*
 * Inserts one bookmark through the owner's insertion adapter inside a transaction and returns
 * Unit. If the insert throws, the transaction ends without being marked successful and is rolled
 * back.
 */
package app.data.dao;

import app.data.BookmarkEntity;
import java.util.concurrent.Callable;
import kotlin.Unit;
import androidx.room.RoomDatabase;

public final class InsertCall implements Callable<Unit> {
    public final BookmarkEntity entity;
    public final BookmarkDaoImpl owner;

    public InsertCall(final BookmarkDaoImpl owner, final BookmarkEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final Unit call() throws Exception {
        RoomDatabase db = this.owner.database;

        db.beginTransaction();
        try {
            this.owner.insertBookmarkAdapter.insert(this.entity);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }


}
