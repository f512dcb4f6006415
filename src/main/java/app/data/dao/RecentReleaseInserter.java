/*
 * Writes recent-release entities into recent_release, one row per entity. Room's insertion adapter
 * calls bind for each, and a row that clashes with an existing key is ignored.
 */
package app.data.dao;

import app.data.RecentReleaseEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecentReleaseInserter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // A reference id of 0 is stored as NULL through nullif rather than as 0.
        return "INSERT OR IGNORE INTO `recent_release` (`reference_id`,`release_id`,`user_id`) VALUES (nullif(?, 0),?,?)";
    }

    public RecentReleaseInserter(final RoomDatabase chapterDatabase, final int mode) {
        super(chapterDatabase);
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final RecentReleaseEntity recentReleaseEntity = (RecentReleaseEntity) item;
        statement.bindLong(1, recentReleaseEntity.getReferenceId());
        statement.bindString(2, recentReleaseEntity.getReleaseId());
        statement.bindString(3, recentReleaseEntity.getUserId());
    }
}
