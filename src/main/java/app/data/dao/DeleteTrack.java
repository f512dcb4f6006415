/*
 * Reusable Room statement that deletes the rows matched by release_id, track_id and user_id, bound
 * in that order at indexes 1 to 3.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class DeleteTrack extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        DELETE FROM download \n        WHERE release_id = ? AND track_id = ? AND user_id = ?\n        ";
    }

    public DeleteTrack(RoomDatabase db) {
        super(db);
    }
}
