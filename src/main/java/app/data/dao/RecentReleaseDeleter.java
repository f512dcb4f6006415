/*
 * Reusable delete statement that clears one user's recent_release rows; the user id fills its
 * single placeholder, and a user without rows changes nothing.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class RecentReleaseDeleter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM recent_release WHERE recent_release.user_id = ?";
    }

    public RecentReleaseDeleter(final RoomDatabase chapterDatabase) {
        super(chapterDatabase);
    }
}
