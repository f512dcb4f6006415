/*
 * Inserts a list of release-group releases through ReleaseGroupDaoImpl's insert adapter inside one
 * database transaction and returns Unit.
 */
package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;

public final class BulkInsertReleasesTask implements Callable {
    public final ReleaseGroupDaoImpl this$0;
    public final List $releases;

    public BulkInsertReleasesTask(ReleaseGroupDaoImpl releaseDaoImpl, ArrayList list) {
        this.this$0 = releaseDaoImpl;
        this.$releases = list;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.this$0.database;
        roomDatabase.beginTransaction();
        try {
            this.this$0.releaseGroupReleaseInsertAdapter.insert(this.$releases);
            // Reached only if the insert did not throw; otherwise endTransaction rolls back, so
            // either every row in the list is written or none is.
            roomDatabase.setTransactionSuccessful();
            Unit unit = Unit.INSTANCE;
            return unit;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
