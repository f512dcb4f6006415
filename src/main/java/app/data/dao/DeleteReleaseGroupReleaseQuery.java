/*
 * Reusable statement that removes every release_group_release row of the group bound at index 1,
 * leaving the group row itself in place.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class DeleteReleaseGroupReleaseQuery extends SharedSQLiteStatement {
    public DeleteReleaseGroupReleaseQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM release_group_release WHERE release_group_id = ?";
    }
}
