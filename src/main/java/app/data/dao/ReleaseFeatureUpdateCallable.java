/*
 * Runs the ActorDaoImpl's shared updateActorBioQuery statement once inside a transaction, binding
 * entityId, userId, name and value to its four parameters in that order. The statement is acquired
 * at the start and released in a finally block, so a failed update still returns it to its holder.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class ReleaseFeatureUpdateCallable implements Callable<Unit> {
    public final ActorDaoImpl dao;
    public final String entityId;
    public final String userId;
    public final String name;
    public final String value;

    public ReleaseFeatureUpdateCallable(final ActorDaoImpl dao, final String entityId,
            final String userId, final String name, final String value) {
        this.dao = dao;
        this.entityId = entityId;
        this.userId = userId;
        this.name = name;
        this.value = value;
    }

    @Override
    public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = this.dao.updateActorBioQuery.acquire();
        _stmt.bindString(1, this.entityId);
        if (this.userId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, this.userId);
        }
        // Both userId and name may be null and are then bound as SQL NULL. entityId and value are
        // always bound as strings.
        if (this.name == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, this.name);
        }
        _stmt.bindString(4, this.value);
        try {
            this.dao.database.beginTransaction();
            try {
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the update back.
                _stmt.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        } finally {
            this.dao.updateActorBioQuery.release(_stmt);
        }
    }
}
