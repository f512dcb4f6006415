/*
 * Reusable statement that renames a release group. Bind the new name at index 1 and the group id
 * at index 2; when no row matches, nothing is updated.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class UpdateReleaseNameQuery extends SharedSQLiteStatement {
    public UpdateReleaseNameQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "\n        UPDATE release_group \n        SET name = ?\n        WHERE release_group_id = ?\n        ";
    }
}
