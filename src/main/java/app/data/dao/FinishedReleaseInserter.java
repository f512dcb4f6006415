package app.data.dao;

import app.data.FinishedReleaseEntity;

/**
 * nullif binds a referenceId of 0 as NULL. A row conflicting on a unique key is skipped, keeping
 * the stored finished entry.
 */
public final class FinishedReleaseInserter extends x1.i_2 {
    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `finished_release` (`reference_id`,`release_id`,`user_id`) VALUES (nullif(?, 0),?,?)";
    }

    public FinishedReleaseInserter(final x1.x_2 chapterDatabase, final int mode) {
        super(chapterDatabase, mode);
    }

    @Override
    public final void d(final b2.f_2 statement, final Object item) {
        final FinishedReleaseEntity finishedReleaseEntity = (FinishedReleaseEntity) item;
        statement.B(1, finishedReleaseEntity.referenceId);
        statement.l(2, finishedReleaseEntity.releaseId);
        statement.l(3, finishedReleaseEntity.userId);
    }
}
