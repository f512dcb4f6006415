/*
 * Holds a reusable Room statement that deletes every row of pending_removal_user_group_release. It
 * takes no bound parameters, so callers can acquire and execute it directly.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class ClearPendingRemovalQuery extends SharedSQLiteStatement {
    public ClearPendingRemovalQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM pending_removal_user_group_release";
    }
}
