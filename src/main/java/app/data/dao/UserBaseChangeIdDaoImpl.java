package app.data.dao;

import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.data.UserBaseChangeIdEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * DAO for user_base_change_id. It reads and writes change ids keyed by user.
 */
public final class UserBaseChangeIdDaoImpl implements UserBaseChangeIdDao {
    public final RoomDatabase database;
    public final UserBaseChangeIdInserter insertAdapter;

    public UserBaseChangeIdDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new UserBaseChangeIdInserter(database, 1);
    }

    @Override
    public Object insertAction(final UserBaseChangeIdEntity entity,
            final ContinuationImpl $completion) {
        return CoroutinesRoom.c(database, new UserBaseChangeIdInsertCallable(this, entity), $completion);
    }

    @Override
    public Object findActionsByUser(final String userId,
            final ChangeIdContinuation $completion) {
        // This uses = rather than IS, so a NULL user id matches no row.
        final String _sql = "SELECT change_id FROM user_base_change_id WHERE user_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(1, _sql);
        // Binds the user id and supplies the signal used to cancel the query
        final CancellationSignal _cancellationSignal = QuerySignals.bindAndCreate(_statement, 1, userId);
        return CoroutinesRoom.b(database, _cancellationSignal, new FirstLongQuery(this, _statement), $completion);
    }
}
