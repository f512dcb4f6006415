package app.data.dao;

import app.data.RecentReleaseEntity;

/**
 * nullif binds a referenceId of 0 as NULL. A recent entry that conflicts is ignored, so the stored
 * row stays as it was.
 */
public final class RecentReleaseInserter extends x1.i_2 {
    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `recent_release` (`reference_id`,`release_id`,`user_id`) VALUES (nullif(?, 0),?,?)";
    }

    public RecentReleaseInserter(final x1.x_2 chapterDatabase, final int mode) {
        super(chapterDatabase, mode);
    }

    @Override
    public final void d(final b2.f_2 statement, final Object item) {
        final RecentReleaseEntity recentReleaseEntity = (RecentReleaseEntity) item;
        statement.B(1, recentReleaseEntity.referenceId);
        statement.l(2, recentReleaseEntity.releaseId);
        statement.l(3, recentReleaseEntity.userId);
    }
}
