/*
 * Inserts one UserBaseChangeIdEntity with the DAO's shared adapter inside a transaction, so the
 * write commits only if the insert finishes without throwing.
 */
package app.data.dao;

import app.data.UserBaseChangeIdEntity;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class UserBaseChangeIdInsertCallable implements Callable<Unit> {
    public final UserBaseChangeIdDaoImpl dao;
    public final UserBaseChangeIdEntity entity;

    public UserBaseChangeIdInsertCallable(final UserBaseChangeIdDaoImpl dao,
            final UserBaseChangeIdEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Unit call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            // If the row clashes with an existing key, the adapter's INSERT OR REPLACE replaces
            // that row instead of failing.
            this.dao.insertAdapter.insert(this.entity);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
