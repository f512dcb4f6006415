/*
 * Reusable Room statement that sets status at index 1 on the rows matched by release_id, track_id
 * and user_id at indexes 2 to 4.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class UpdateStatusByTrack extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        UPDATE download \n        SET status = ?\n        WHERE release_id = ? AND track_id = ? AND user_id = ?\n        ";
    }

    public UpdateStatusByTrack(RoomDatabase db) {
        super(db);
    }
}
