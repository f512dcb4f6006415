/*
 * Writes related-release pairs into related_release, one row per entity. Room's insertion adapter
 * calls bind for each, and a pair that clashes with an existing key is ignored.
 */
package app.data.dao;

import app.data.RelatedReleaseEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RelatedReleaseInserter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // release_id is the source and related_release_id the target: getRelatedReleases joins
        // `release` on the target column. nullif stores NULL for a reference id of 0.
        return "INSERT OR IGNORE INTO `related_release` (`reference_id`,`release_id`,`related_release_id`) VALUES (nullif(?, 0),?,?)";
    }

    public RelatedReleaseInserter(final RoomDatabase chapterDatabase, final int mode) {
        super(chapterDatabase);
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final RelatedReleaseEntity relatedReleaseEntity = (RelatedReleaseEntity) item;
        statement.bindLong(1, relatedReleaseEntity.getReferenceId());
        statement.bindString(2, relatedReleaseEntity.getReleaseId());
        statement.bindString(3, relatedReleaseEntity.getRelatedReleaseId());
    }
}
