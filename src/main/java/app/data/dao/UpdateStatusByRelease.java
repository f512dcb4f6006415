/*
 * Reusable Room statement that sets status at index 1 on every row of one release for one user,
 * matched by release_id at 2 and user_id at 3.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class UpdateStatusByRelease extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        UPDATE download \n        SET status = ?\n        WHERE release_id = ? AND user_id = ?\n        ";
    }

    public UpdateStatusByRelease(RoomDatabase db) {
        super(db);
    }
}
