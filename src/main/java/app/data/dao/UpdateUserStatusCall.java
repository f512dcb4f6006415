/*
 * Marks one download row as COMPLETED through DownloadDao's shared update statement, matching by
 * release id and user id, inside a transaction; returns Unit.
 */
package app.data.dao;

import app.model.DownloadStatus2;
import converters.Converters;
import kotlin.Unit;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

// Sets the status of the matching row to COMPLETED
public final class UpdateUserStatusCall implements Callable {
    public final DownloadDao this$0;
    public final String $userId;
    /**
     * Fixed by the initializer rather than the constructor, so every instance binds the same
     * status.
     */
    public final DownloadStatus2 $status = DownloadStatus2.COMPLETED;
    public final String $releaseId;

    /**
     * The DAO comes last in this constructor, after the user id and release id.
     */
    public UpdateUserStatusCall(String str, String str2, DownloadDao downloadDao) {
        this.this$0 = downloadDao;
        this.$userId = str;
        this.$releaseId = str2;
    }

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement statementHolder = this.this$0.updateStatusByReleaseStatement;
        SupportSQLiteStatement statement = statementHolder.acquire();
        // Placeholders are 1 status name, 2 releaseId, 3 userId. A null name is bound through a0.
        String nameOrNullV = Converters.nameOrNullV(this.$status);
        if (nameOrNullV == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, nameOrNullV);
        }
        // releaseId and userId are bound without a NULL check.
        statement.bindString(2, this.$releaseId);
        statement.bindString(3, this.$userId);
        RoomDatabase roomDatabase = this.this$0.database;
        try {
            roomDatabase.beginTransaction();
            try {
                // The number of updated rows is dropped; a call that matches no row still returns
                // Unit normally.
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                Unit unit = Unit.INSTANCE;
                return unit;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Released in finally so the statement returns to its holder even when the update
            // throws.
            statementHolder.release(statement);
        }
    }
}
