/*
 * Writes finished-release entities into finished_release, one row per entity. Room's insertion
 * adapter calls bind once for each, and an insert that collides with an existing key is ignored.
 */
package app.data.dao;

import app.data.FinishedReleaseEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FinishedReleaseInserter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif turns a reference id of 0 into NULL; getFinishedReleases orders by this column,
        // so it sets list order.
        return "INSERT OR IGNORE INTO `finished_release` (`reference_id`,`release_id`,`user_id`) VALUES (nullif(?, 0),?,?)";
    }

    public FinishedReleaseInserter(final RoomDatabase chapterDatabase, final int mode) {
        super(chapterDatabase);
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final FinishedReleaseEntity finishedReleaseEntity = (FinishedReleaseEntity) item;
        statement.bindLong(1, finishedReleaseEntity.getReferenceId());
        statement.bindString(2, finishedReleaseEntity.getReleaseId());
        statement.bindString(3, finishedReleaseEntity.getUserId());
    }
}
