/*
 * Removes one release from one user's favorites; ReleaseDao.deleteFavoriteRelease binds the
 * release id first and the user id second, matching this placeholder order.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class FavoriteReleaseEntryDeleter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        DELETE FROM favorite_release \n        WHERE favorite_release.release_id = ? AND favorite_release.user_id = ? \n        ";
    }

    public FavoriteReleaseEntryDeleter(final RoomDatabase chapterDatabase) {
        super(chapterDatabase);
    }
}
