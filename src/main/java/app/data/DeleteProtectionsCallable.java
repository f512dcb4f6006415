/*
 * Deletes every release_technical_protection row for one release id inside a Room transaction. It
 * runs as the Callable that ReleaseProtectionDao hands to CoroutinesRoom.execute. It borrows the
 * DAO's shared delete statement, binds the id and returns kotlin Unit on success.
 */
package app.data;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
public final class DeleteProtectionsCallable implements Callable {
    public final ReleaseProtectionDao dao;
    public final String releaseId;

    public DeleteProtectionsCallable(ReleaseProtectionDao releaseProtectionDao, String str) {
        this.dao = releaseProtectionDao;
        this.releaseId = str;
    }

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement deleteQuery = this.dao.deleteAdapter;
        RoomDatabase roomDatabase = this.dao.database;
        // The statement is acquired before the outer try and returned through deleteQuery.release() in
        // the outer finally, even if execution fails.
        SupportSQLiteStatement statement = deleteQuery.acquire();
        // Index 1 fills the single ? placeholder of the delete query; binding happens before the
        // transaction opens.
        statement.bindString(1, this.releaseId);
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Without this call, endTransaction rolls the delete back; an exception from
                // executeUpdateDelete skips it.
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            deleteQuery.release(statement);
        }
    }
}
