/*
 * Reusable Room statement that writes status, failure_reason and download_attempt at indexes 1 to
 * 3 to the rows matched by release_id, track_id and user_id at indexes 4 to 6.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class UpdateStatusAttempt extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        UPDATE download \n        SET status = ?,\n            failure_reason = ?,\n            download_attempt = ?\n        WHERE release_id = ? AND track_id = ? AND user_id = ?\n        ";
    }

    public UpdateStatusAttempt(RoomDatabase db) {
        super(db);
    }
}
