/*
 * Inserts a list of items through the owning DAO's series release inserter inside one transaction,
 * so every row commits or none does. It returns Unit for the coroutine caller.
 */
package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BatchInsertCallable implements Callable {
    public final List items;
    public final ReleaseDao owner;

    public BatchInsertCallable(ReleaseDao releaseDao, ArrayList items) {
        this.owner = releaseDao;
        this.items = items;
    }

    @Override
    public Object call() throws Exception {
        this.owner.database.beginTransaction();
        try {
            this.owner.seriesReleaseInserter.insert(this.items);
            // The transaction is marked successful only after insert returns. If insert throws,
            // endTransaction rolls the whole batch back.
            this.owner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.owner.database.endTransaction();
        }
    }
}
