/*
 * Reusable statement that removes the release_group row for the id bound at index 1. This SQL
 * leaves linked rows in other tables untouched.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class DeleteReleaseGroupQuery extends SharedSQLiteStatement {
    public DeleteReleaseGroupQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM release_group WHERE release_group_id = ?";
    }
}
