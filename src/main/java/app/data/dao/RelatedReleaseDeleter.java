/*
 * Reusable delete statement that removes every related_release row whose source release matches
 * the given id; the release id fills its single placeholder.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class RelatedReleaseDeleter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM related_release WHERE related_release.release_id = ?";
    }

    public RelatedReleaseDeleter(final RoomDatabase chapterDatabase) {
        super(chapterDatabase);
    }
}
