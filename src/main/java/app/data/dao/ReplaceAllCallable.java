/*
 * Inserts a whole list of banner rows through BannerDaoImpl's insert adapter in one transaction,
 * so either every row is written or, if an insert throws, none are.
 */
package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class ReplaceAllCallable implements Callable<Unit> {
    public final List $items;

    public final BannerDaoImpl this$0;

    /**
     * Takes an ArrayList and keeps the same list object as a plain List.
     */
    public ReplaceAllCallable(BannerDaoImpl this$0, ArrayList $p) {
        this.this$0 = this$0;
        this.$items = $p;
    }

    @Override
    public Unit call() throws Exception {
        this.this$0.database.beginTransaction();
        try {
            this.this$0.insertBannerAdapter.insert(this.$items);
            this.this$0.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.this$0.database.endTransaction();
        }
    }
}
