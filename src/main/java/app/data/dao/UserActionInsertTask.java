/*
 * Inserts or replaces one UserActionEntity through UserActionDaoImpl's insertion adapter inside a
 * transaction, as the Callable that insertCollection hands to Room. If the adapter throws,
 * setTransactionSuccessful is skipped and endTransaction rolls the insert back.
 */
package app.data.dao;

import app.data.UserActionEntity;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class UserActionInsertTask implements Callable<Unit> {

    public UserActionInsertTask(final UserActionDaoImpl userActionDaoImpl, UserActionEntity userActionEntity) {
        this.dao = userActionDaoImpl;
        this.entity = userActionEntity;
    }

    public final UserActionEntity entity;

    public final UserActionDaoImpl dao;

    @Override
    public Unit call() throws Exception {
        final RoomDatabase _db = dao.database;
        _db.beginTransaction();
        try {
            dao.insertAdapter.insert(this.entity);
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            _db.endTransaction();
        }
    }
}
