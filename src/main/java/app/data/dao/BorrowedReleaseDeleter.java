/*
 * Reusable delete statement that empties one user's borrowed list; the user id fills its only
 * placeholder, and a user with no rows changes nothing.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class BorrowedReleaseDeleter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM borrowed_release WHERE borrowed_release.user_id = ?";
    }

    public BorrowedReleaseDeleter(final RoomDatabase chapterDatabase) {
        super(chapterDatabase);
    }
}
