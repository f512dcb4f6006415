/*
 * Inserts a list of protection entities through the DAO's insert adapter in one Room transaction
 * and returns Unit. The DAO runs it through CoroutinesRoom.execute.
 */
package app.data;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;
public final class InsertProtectionsCallable implements Callable {
    public final ReleaseProtectionDao dao;
    public final List protections;

    public InsertProtectionsCallable(ReleaseProtectionDao releaseProtectionDao, List list) {
        this.dao = releaseProtectionDao;
        this.protections = list;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.protections);
            // Only reached if the insert did not throw, so a failure anywhere in the list rolls
            // back the whole batch.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
