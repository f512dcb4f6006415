/*
 * Executes the dao's deleteBookmarksByTrackQuery statement with two bound strings inside a
 * transaction and returns Unit. The statement is borrowed from the shared adapter and handed back
 * in the outer finally, even when execution fails.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class UpdateByKeyPairCallable implements Callable {
    public final BookmarkDaoImpl db;
    public final String key;
    public final String value;

    public UpdateByKeyPairCallable(BookmarkDaoImpl bookmarkDaoImpl, String str, String str2) {
        this.db = bookmarkDaoImpl;
        this.key = str;
        this.value = str2;
    }

    @Override
    public final Object call() throws Exception {
        BookmarkDaoImpl bookmarkDaoImpl = this.db;
        SharedSQLiteStatement entityDeletionOrUpdateAdapter = bookmarkDaoImpl.deleteBookmarksByTrackQuery;
        RoomDatabase roomDatabase = bookmarkDaoImpl.database;
        SupportSQLiteStatement acquire = entityDeletionOrUpdateAdapter.acquire();
        // The order of binding matters: key fills the first placeholder and value the second.
        acquire.bindString(1, this.key);
        acquire.bindString(2, this.value);
        try {
            // The transaction makes the statement's changes commit only after execute returns
            // normally; otherwise endTransaction rolls them back.
            roomDatabase.beginTransaction();
            try {
                acquire.execute();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            entityDeletionOrUpdateAdapter.release(acquire);
        }
    }
}
