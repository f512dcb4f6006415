/*
 * Reusable statement that removes one user's link to one release group. Bind the group id at index
 * 1 and the user id at index 2.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class DeleteUserReleaseGroupQuery extends SharedSQLiteStatement {
    public DeleteUserReleaseGroupQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM user_release_group WHERE release_group_id = ? AND user_id = ?";
    }
}
