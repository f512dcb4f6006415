/*
 * Reusable Room statement that sets a new status on a track row and clears its failure_reason,
 * download_attempt and url. It binds status, release_id, track_id and user_id at indexes 1 to 4.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class ResetForRetry extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        UPDATE download \n        SET status = ?,\n            failure_reason = null,\n            download_attempt = 0,\n            url = null\n        WHERE release_id = ? AND track_id = ? AND user_id = ?\n        ";
    }

    public ResetForRetry(RoomDatabase db) {
        super(db);
    }
}
