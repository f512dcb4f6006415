/*
 * Reusable delete statement that empties one user's favorites list; the user id fills its only
 * placeholder, and a user without favorites leaves the table unchanged.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class FavoriteReleaseDeleter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM favorite_release WHERE favorite_release.user_id = ?";
    }

    public FavoriteReleaseDeleter(final RoomDatabase chapterDatabase) {
        super(chapterDatabase);
    }
}
