/*
 * Inserts a list of rows through the UserFeatureDaoImpl's insertAdapter in a single transaction
 * and returns Unit.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class InsertAllCallable implements Callable {
    public final UserFeatureDaoImpl dao;

    public final List releases;

    public InsertAllCallable(UserFeatureDaoImpl userFeatureDaoImpl, List list) {
        this.dao = userFeatureDaoImpl;
        this.releases = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        UserFeatureDaoImpl userFeatureDaoImpl = this.dao;
        RoomDatabase roomDatabase = userFeatureDaoImpl.db;
        roomDatabase.beginTransaction();
        try {
            // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back every row in the list, not just the failing one.
            userFeatureDaoImpl.insertAdapter.insert(this.releases);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
