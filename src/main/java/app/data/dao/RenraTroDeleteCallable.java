/*
 * Deletes the postponed_action rows for one Action and user id by binding them to the dao's shared
 * delete statement and executing it in a transaction. The statement goes back to the shared
 * adapter in the outer finally, even if execution throws.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.Action;
import kotlin.Unit;

public final class RenraTroDeleteCallable implements Callable {
    public final Action action;
    public final RenraTroDao dao;
    public final String userId;

    public RenraTroDeleteCallable(RenraTroDao renraTroDao, Action action, String str) {
        this.dao = renraTroDao;
        this.action = action;
        this.userId = str;
    }

    @Override
    public final Object call() throws Exception {
        RenraTroDao renraTroDao = this.dao;
        SharedSQLiteStatement entityDeletionOrUpdateAdapter = renraTroDao.deleteQuery;
        RoomDatabase roomDatabase = renraTroDao.database;
        SupportSQLiteStatement acquire = entityDeletionOrUpdateAdapter.acquire();
        renraTroDao.converters.getClass();
        Action action = this.action;
        // A null action binds NULL, which the = comparison in the delete SQL never matches, so
        // nothing is deleted.
        String name = action != null ? action.name() : null;
        if (name == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, name);
        }
        // The user id goes to the second placeholder, matching the WHERE order in
        // RenraTroDeleteQuery.
        acquire.bindString(2, this.userId);
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.execute();
                // If execute throws, this line is skipped and endTransaction rolls the delete
                // back.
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
