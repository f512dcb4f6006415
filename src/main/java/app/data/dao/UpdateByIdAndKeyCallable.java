/*
 * Binds two strings to the dao's deleteUserBookmarksByTrackQuery statement and executes it inside
 * a transaction, returning Unit. The shared statement is acquired per call and returned in the
 * outer finally whether or not execution succeeds.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class UpdateByIdAndKeyCallable implements Callable {
    public final BookmarkDaoImpl dao;
    public final String key;
    public final String value;

    public UpdateByIdAndKeyCallable(BookmarkDaoImpl bookmarkDaoImpl, String str, String str2) {
        this.dao = bookmarkDaoImpl;
        this.key = str;
        this.value = str2;
    }

    @Override
    public final Object call() throws Exception {
        BookmarkDaoImpl bookmarkDaoImpl = this.dao;
        SharedSQLiteStatement entityDeletionOrUpdateAdapter = bookmarkDaoImpl.deleteUserBookmarksByTrackQuery;
        RoomDatabase roomDatabase = bookmarkDaoImpl.database;
        SupportSQLiteStatement acquire = entityDeletionOrUpdateAdapter.acquire();
        // key takes the first placeholder and value the second; the statement's SQL decides what
        // each one matches.
        acquire.bindString(1, this.key);
        acquire.bindString(2, this.value);
        try {
            // A throw from execute skips setTransactionSuccessful, so endTransaction rolls back
            // the whole change before the exception reaches the caller.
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
