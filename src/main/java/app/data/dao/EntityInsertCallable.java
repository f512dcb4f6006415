/*
 * Inserts one release entity through the outer DAO's inserter inside a database transaction and
 * returns Unit, so it can run as a suspending write task.
 */
package app.data.dao;

import app.data.RecentReleaseEntity;
import kotlin.Unit;
import java.util.concurrent.Callable;

public final class EntityInsertCallable implements Callable<Unit> {
    public final RecentReleaseEntity entity;
    public final ReleaseDao outer;

    public EntityInsertCallable(ReleaseDao outer, RecentReleaseEntity entity) {
        this.outer = outer;
        this.entity = entity;
    }

    @Override
    public final Unit call() throws Exception {
        this.outer.database.beginTransaction();
        try {
            this.outer.recentReleaseInserter.insert(this.entity);
            this.outer.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Runs even when insert throws; without the earlier success mark, the transaction is
            // rolled back.
            this.outer.database.endTransaction();
        }
    }
}
