/*
 * Reusable delete statement that empties one user's reviewed list; the user id fills its only
 * placeholder, and a user without rows changes nothing.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class ReviewedReleaseDeleter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM reviewed_release WHERE reviewed_release.user_id = ?";
    }

    public ReviewedReleaseDeleter(final RoomDatabase chapterDatabase) {
        super(chapterDatabase);
    }
}
