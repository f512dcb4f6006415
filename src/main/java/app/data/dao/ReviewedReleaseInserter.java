/*
 * Writes reviewed-release entities into reviewed_release, one row per entity. Room's insertion
 * adapter calls bind for each, and a row that clashes with an existing key is ignored.
 */
package app.data.dao;

import app.data.ReviewedReleaseEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReviewedReleaseInserter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif stores NULL for a reference id of 0; getReviewedReleases orders by this column,
        // so it sets list order.
        return "INSERT OR IGNORE INTO `reviewed_release` (`reference_id`,`release_id`,`user_id`) VALUES (nullif(?, 0),?,?)";
    }

    public ReviewedReleaseInserter(final RoomDatabase chapterDatabase, final int mode) {
        super(chapterDatabase);
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final ReviewedReleaseEntity reviewedReleaseEntity = (ReviewedReleaseEntity) item;
        statement.bindLong(1, reviewedReleaseEntity.getReferenceId());
        statement.bindString(2, reviewedReleaseEntity.getReleaseId());
        statement.bindString(3, reviewedReleaseEntity.getUserId());
    }
}
