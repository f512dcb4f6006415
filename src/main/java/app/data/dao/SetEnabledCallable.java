/*
 * Runs the release DAO's shared purchasedStatusUpdater statement once inside a transaction, with
 * an enabled flag, an entity id and a name as its three parameters. The statement goes back to its
 * holder afterwards, even on failure.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class SetEnabledCallable implements Callable<Unit> {
    public final ReleaseDao dao;
    public final boolean enabled;
    public final String entityId;
    public final String name;

    public SetEnabledCallable(final ReleaseDao dao, final boolean enabled, final String entityId,
            final String name) {
        this.dao = dao;
        this.enabled = enabled;
        this.entityId = entityId;
        this.name = name;
    }

    @Override
    public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = this.dao.purchasedStatusUpdater.acquire();
        // The flag is bound as 1 for true and 0 for false, because SQLite keeps booleans as
        // integers.
        final int _tmp = this.enabled ? 1 : 0;
        _stmt.bindLong(1, _tmp);
        _stmt.bindString(2, this.entityId);
        _stmt.bindString(3, this.name);
        try {
            this.dao.database.beginTransaction();
            try {
                // The transaction is committed only if this update completes. A throw leads
                // endTransaction to roll it back.
                _stmt.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        } finally {
            this.dao.purchasedStatusUpdater.release(_stmt);
        }
    }
}
