/*
 * Writes series-release entities into series_release, one row per entity. Room's insertion adapter
 * calls bind for each, and a row that clashes with an existing key is ignored.
 */
package app.data.dao;

import app.data.SeriesReleaseEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SeriesReleaseInserter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // The column order here is series id before release id, and bind follows it. nullif stores
        // NULL for a reference id of 0.
        return "INSERT OR IGNORE INTO `series_release` (`reference_id`,`series_id`,`release_id`) VALUES (nullif(?, 0),?,?)";
    }

    public SeriesReleaseInserter(final RoomDatabase chapterDatabase, final int mode) {
        super(chapterDatabase);
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final SeriesReleaseEntity seriesReleaseEntity = (SeriesReleaseEntity) item;
        statement.bindLong(1, seriesReleaseEntity.getReferenceId());
        statement.bindString(2, seriesReleaseEntity.getSeriesId());
        statement.bindString(3, seriesReleaseEntity.getReleaseId());
    }
}
