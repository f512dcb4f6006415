/*
 * Inserts one progress row through the DAO's insertion adapter inside a transaction. Because the
 * adapter uses INSERT OR REPLACE, an existing row with the same key is overwritten.
 */
package app.data.dao;

import app.data.MediaProgressEntity;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class InsertProgressCallable implements Callable<Unit> {
    public final MediaProgressEntity $progress;

    public final MediaProgressDaoImpl this$0;

    public InsertProgressCallable(MediaProgressDaoImpl this$0, MediaProgressEntity $p) {
        this.this$0 = this$0;
        this.$progress = $p;
    }

    @Override
    public Unit call() throws Exception {
        this.this$0.__db.beginTransaction();
        try {
            this.this$0.__insertionAdapterOfMediaProgressEntity.insert(this.$progress);
            // Skipping this would make endTransaction roll the insert back.
            this.this$0.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.this$0.__db.endTransaction();
        }
    }
}
