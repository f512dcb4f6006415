/*
 * Removes one release from one user's finished list; the placeholders take the release id first,
 * then the user id, and a missing row deletes nothing.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class FinishedReleaseEntryDeleter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        DELETE FROM finished_release \n        WHERE finished_release.release_id = ? AND finished_release.user_id = ? \n        ";
    }

    public FinishedReleaseEntryDeleter(final RoomDatabase chapterDatabase) {
        super(chapterDatabase);
    }
}
