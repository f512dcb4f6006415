/*
 * Reusable Room statement that deletes one user's rows of a release that are in a given status,
 * binding release_id, user_id and status at indexes 1 to 3.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class DeleteReleaseByUserStatus extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        DELETE FROM download \n        WHERE release_id = ? AND user_id = ? AND status = ?\n        ";
    }

    public DeleteReleaseByUserStatus(RoomDatabase db) {
        super(db);
    }
}
