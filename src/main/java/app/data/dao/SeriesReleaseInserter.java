package app.data.dao;

import app.data.SeriesReleaseEntity;

/**
 * Here seriesId binds at 2 and releaseId at 3, following this table's column order. nullif turns a
 * referenceId of 0 into NULL, and conflicts are ignored.
 */
public final class SeriesReleaseInserter extends x1.i_2 {
    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `series_release` (`reference_id`,`series_id`,`release_id`) VALUES (nullif(?, 0),?,?)";
    }

    public SeriesReleaseInserter(final x1.x_2 chapterDatabase, final int mode) {
        super(chapterDatabase, mode);
    }

    @Override
    public final void d(final b2.f_2 statement, final Object item) {
        final SeriesReleaseEntity seriesReleaseEntity = (SeriesReleaseEntity) item;
        statement.B(1, seriesReleaseEntity.referenceId);
        statement.l(2, seriesReleaseEntity.seriesId);
        statement.l(3, seriesReleaseEntity.releaseId);
    }
}
