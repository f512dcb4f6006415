/*
 * Callable that writes one ProgressEntity through the DAO's insert adapter inside a transaction
 * and returns Kotlin's Unit.
 */
package app.progress3;

import java.util.concurrent.Callable;

import progress.entity.ProgressEntity;
import androidx.room.RoomDatabase;

public final class InsertProgressCall implements Callable {
    public final ProgressDaoImpl dao;
    public final ProgressEntity progress;

    public InsertProgressCall(ProgressDaoImpl dao, ProgressEntity progress) {
        this.dao = dao;
        this.progress = progress;
    }

    @Override
    public final Object call() throws Exception {

        ProgressDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            // The adapter's SQL is INSERT OR REPLACE, so a row that clashes on a unique key
            // replaces the old row instead of raising a conflict. If the insert throws, the
            // transaction is never marked successful and is rolled back.
            dao.insertAdapter.insert(progress);
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
