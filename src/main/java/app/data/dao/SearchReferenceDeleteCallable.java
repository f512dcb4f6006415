/*
 * Writes one SearchQueryEntity through the search DAO's insertion adapter inside a transaction.
 * The write commits only if the insert returns without throwing.
 */
package app.data.dao;

import app.data.SearchQueryEntity;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class SearchReferenceDeleteCallable implements Callable<Unit> {
    public final SearchReferenceDao dao;
    public final SearchQueryEntity entity;

    public SearchReferenceDeleteCallable(final SearchReferenceDao dao, final SearchQueryEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Unit call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            // If the insert fails, setTransactionSuccessful is skipped and endTransaction rolls
            // the write back.
            this.dao.insertAdapter.insert(this.entity);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
