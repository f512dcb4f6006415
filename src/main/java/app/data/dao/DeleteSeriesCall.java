/*
 * Inserts a single ReleaseGroupReleaseEntity with ReleaseGroupDaoImpl's release insert adapter in
 * its own transaction; it is the one-row counterpart of BulkInsertReleasesTask, which passes a
 * list to the same adapter.
 */
package app.data.dao;

import app.data.ReleaseGroupReleaseEntity;
import kotlin.Unit;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;

public final class DeleteSeriesCall implements Callable {
    public final ReleaseGroupDaoImpl this$0;
    public final ReleaseGroupReleaseEntity $release;

    public DeleteSeriesCall(ReleaseGroupDaoImpl releaseDaoImpl, ReleaseGroupReleaseEntity releaseGroupReleaseEntity) {
        this.this$0 = releaseDaoImpl;
        this.$release = releaseGroupReleaseEntity;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.this$0.database;
        roomDatabase.beginTransaction();
        try {
            this.this$0.releaseGroupReleaseInsertAdapter.insert(this.$release);
            // Only a successful insert marks the transaction to commit; endTransaction runs in
            // every case.
            roomDatabase.setTransactionSuccessful();
            Unit unit = Unit.INSTANCE;
            return unit;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
