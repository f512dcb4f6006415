/*
 * Reusable Room statement that deletes all download rows of one user in one status, binding
 * user_id at index 1 and status at 2.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class DeleteByUserStatus extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        DELETE FROM download \n        WHERE user_id = ? AND status = ?\n        ";
    }

    public DeleteByUserStatus(RoomDatabase db) {
        super(db);
    }
}
