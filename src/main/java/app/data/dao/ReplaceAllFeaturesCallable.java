/*
 * Inserts a batch of release features through the DAO's shared insertion adapter inside one
 * transaction, so either every item is written or none are.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class ReplaceAllFeaturesCallable implements Callable<Unit> {
    public final ReleaseFeatureDaoImpl dao;
    public final List items;

    public ReplaceAllFeaturesCallable(final ReleaseFeatureDaoImpl dao, final List items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public Unit call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            // Each element is bound by ReleaseFeatureInserter's insert-or-replace statement. A
            // throw part-way skips the success mark and rolls back the rows already inserted.
            this.dao.insertAdapter.insert(this.items);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
