/*
 * Reusable UPDATE that sets username and avatar_id for one user_id; placeholders bind in order
 * username, avatar id, then user id.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class UserProfileUpdateAdapter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        UPDATE user_profile \n        SET username = ?, avatar_id = ?\n        WHERE user_id = ?\n        ";
    }

    public UserProfileUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
