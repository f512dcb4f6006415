/*
 * Reusable Room statement that sets status and failure_reason at indexes 1 and 2 for the rows
 * matched by release_id, track_id and user_id at 3 to 5. download_attempt is left unchanged.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class UpdateStatusFailure extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        UPDATE download \n        SET status = ?,\n            failure_reason = ?\n        WHERE release_id = ? AND track_id = ? AND user_id = ?\n        ";
    }

    public UpdateStatusFailure(RoomDatabase db) {
        super(db);
    }
}
