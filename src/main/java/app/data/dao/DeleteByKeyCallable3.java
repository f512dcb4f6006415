/*
 * Deletes rows keyed by one string through the ReleaseDao's wishlistReleaseDeleter shared
 * statement, inside a transaction that commits only when the delete completes, then returns Unit.
 */
package app.data.dao;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class DeleteByKeyCallable3 implements Callable {
    public final ReleaseDao dao;

    public final String id;

    public DeleteByKeyCallable3(ReleaseDao releaseDao, String id) {
        this.dao = releaseDao;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ReleaseDao releaseDao = this.dao;
        SharedSQLiteStatement sharedStatement = releaseDao.wishlistReleaseDeleter;
        RoomDatabase roomDatabase = releaseDao.database;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // There is no null branch here; the id goes straight to bindString at the statement's only
        // parameter.
        statement.bindString(1, this.id);
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // The shared statement goes back to its owner even when the transaction fails.
            sharedStatement.release(statement);
        }
    }
}
