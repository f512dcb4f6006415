package app.data.dao;

import app.data.RelatedReleaseEntity;

/**
 * nullif binds a referenceId of 0 as NULL, so 0 is never stored. A row that conflicts on a unique
 * key is skipped and the existing row kept.
 */
public final class RelatedReleaseInserter extends x1.i_2 {
    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `related_release` (`reference_id`,`release_id`,`related_release_id`) VALUES (nullif(?, 0),?,?)";
    }

    public RelatedReleaseInserter(final x1.x_2 chapterDatabase, final int mode) {
        super(chapterDatabase, mode);
    }

    @Override
    public final void d(final b2.f_2 statement, final Object item) {
        final RelatedReleaseEntity relatedReleaseEntity = (RelatedReleaseEntity) item;
        statement.B(1, relatedReleaseEntity.referenceId);
        statement.l(2, relatedReleaseEntity.releaseId);
        statement.l(3, relatedReleaseEntity.relatedReleaseId);
    }
}
