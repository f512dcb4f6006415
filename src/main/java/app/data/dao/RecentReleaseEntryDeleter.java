/*
 * Removes one release from one user's recent list; ReleaseDao.deleteRecentRelease passes the
 * release id before the user id, matching the placeholders here.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class RecentReleaseEntryDeleter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        DELETE \n        FROM recent_release \n        WHERE recent_release.release_id = ? AND recent_release.user_id = ?\n        ";
    }

    public RecentReleaseEntryDeleter(final RoomDatabase chapterDatabase) {
        super(chapterDatabase);
    }
}
