/*
 * Reusable DELETE that removes the user_profile row for one bound user_id; callers acquire it,
 * bind placeholder 1, then release it.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class UserProfileDeleteAdapter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM user_profile WHERE user_id = ?";
    }

    public UserProfileDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
