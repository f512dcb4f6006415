package app.data.dao;

import app.data.ReviewedReleaseEntity;

/**
 * nullif binds a referenceId of 0 as NULL. A conflicting reviewed row is ignored rather than
 * replaced, so the stored one stays.
 */
public final class ReviewedReleaseInserter extends x1.i_2 {
    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `reviewed_release` (`reference_id`,`release_id`,`user_id`) VALUES (nullif(?, 0),?,?)";
    }

    public ReviewedReleaseInserter(final x1.x_2 chapterDatabase, final int mode) {
        super(chapterDatabase, mode);
    }

    @Override
    public final void d(final b2.f_2 statement, final Object item) {
        final ReviewedReleaseEntity reviewedReleaseEntity = (ReviewedReleaseEntity) item;
        statement.B(1, reviewedReleaseEntity.referenceId);
        statement.l(2, reviewedReleaseEntity.releaseId);
        statement.l(3, reviewedReleaseEntity.userId);
    }
}
