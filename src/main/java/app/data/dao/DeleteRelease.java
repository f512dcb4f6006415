/*
 * Reusable Room statement that deletes one user's download rows for one release, binding
 * release_id at index 1 and user_id at 2.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class DeleteRelease extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        DELETE FROM download \n        WHERE release_id = ? AND user_id = ?\n        ";
    }

    public DeleteRelease(RoomDatabase db) {
        super(db);
    }
}
