/*
 * Reusable statement that removes every user_release_group link for the user bound at index 1,
 * whichever group each link points to.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class DeleteUserReleaseGroupsByUserQuery extends SharedSQLiteStatement {
    public DeleteUserReleaseGroupsByUserQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM user_release_group WHERE user_id = ?";
    }
}
