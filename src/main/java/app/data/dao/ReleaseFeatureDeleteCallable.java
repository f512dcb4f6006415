/*
 * Runs the ActorDaoImpl's shared updateActorNameQuery statement once, inside a transaction, with
 * entityId, userId and name bound to its first three parameters. The statement is borrowed from
 * its holder and returned whether the update succeeds or throws.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class ReleaseFeatureDeleteCallable implements Callable<Unit> {
    public final ActorDaoImpl dao;
    public final String entityId;
    public final String userId;
    public final String name;

    public ReleaseFeatureDeleteCallable(final ActorDaoImpl dao, final String entityId,
            final String userId, final String name) {
        this.dao = dao;
        this.entityId = entityId;
        this.userId = userId;
        this.name = name;
    }

    @Override
    public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = this.dao.updateActorNameQuery.acquire();
        _stmt.bindString(1, this.entityId);
        // Only userId may be null, in which case it is bound as SQL NULL. entityId and name are
        // always bound as strings.
        if (this.userId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, this.userId);
        }
        _stmt.bindString(3, this.name);
        try {
            this.dao.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        } finally {
            // Releasing in the outer finally block returns the statement even if beginTransaction
            // itself throws.
            this.dao.updateActorNameQuery.release(_stmt);
        }
    }
}
