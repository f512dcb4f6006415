/*
 * Reusable statement that deletes one pending-removal row, matched on all three of its key
 * columns.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class DeletePendingRemovalQuery extends SharedSQLiteStatement {
    public DeletePendingRemovalQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // Bind in the order of the WHERE clause: 1 is the user id, 2 the user release group id and
        // 3 the release id.
        return "\n        DELETE FROM pending_removal_user_group_release\n        WHERE user_id = ? \n            AND user_release_group_id = ?\n            AND release_id = ?\n        ";
    }
}
