/*
 * Implements ActionLogDao over the user_base_change_id table. insertAction writes one entity
 * through a shared insert-or-replace adapter, and findActionsByUser reads the change ids stored
 * for a user. Both run through CoroutinesRoom.execute: the insert is flagged as transactional, and
 * the read is non-transactional and carries a cancellation signal.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.data.UserBaseChangeIdEntity;

public final class UserBaseChangeIdDaoImpl implements ActionLogDao {
    public final RoomDatabase database;
    public final UserBaseChangeIdInserter insertAdapter;

    public UserBaseChangeIdDaoImpl(final RoomDatabase database) {
        this.database = database;
        // A single adapter is shared by every insert made through this DAO.
        this.insertAdapter = new UserBaseChangeIdInserter(database, 1);
    }

    @Override
    public Object insertAction(final UserBaseChangeIdEntity entity,
            final Continuation $completion) {
        return CoroutinesRoom.execute(database, true, new UserBaseChangeIdInsertCallable(this, entity), $completion);
    }

    @Override
    public Object findActionsByUser(final String userId,
            final Continuation $completion) {
        // user_id = ? never matches rows whose user_id is NULL.
        final String _sql = "SELECT change_id FROM user_base_change_id WHERE user_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Binds the user id and supplies the signal used to cancel the query
        _statement.bindString(1, userId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag runs this as a plain read outside a transaction, and FirstLongQuery
        // builds the result from the cursor.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new FirstLongQuery(this, _statement), $completion);
    }
}
