/*
 * Executes PlaybackSpeedDaoImpl's shared deleteQuery statement with one string parameter, which
 * may be null, inside a transaction.
 */
package app.data.dao;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class NullableStringUpdater implements Callable<Unit> {
    public final PlaybackSpeedDaoImpl database;
    public final String value;

    public NullableStringUpdater(PlaybackSpeedDaoImpl playbackSpeedDaoImpl, String str) {
        this.database = playbackSpeedDaoImpl;
        this.value = str;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() throws Exception {
        PlaybackSpeedDaoImpl playbackSpeedDaoImpl = this.database;
        SharedSQLiteStatement entityDeletionOrUpdateAdapter = playbackSpeedDaoImpl.deleteQuery;
        RoomDatabase roomDatabase = playbackSpeedDaoImpl.database;
        // acquire borrows the adapter's shared statement. The outer finally hands it back with
        // release even when execution or the transaction fails.
        SupportSQLiteStatement acquire = entityDeletionOrUpdateAdapter.acquire();
        String str = this.value;
        // A null value is bound as SQL NULL instead of through bindString, so parameter 1 gets a
        // binding on both paths.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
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
