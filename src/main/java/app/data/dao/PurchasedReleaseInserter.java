package app.data.dao;

import app.data.PurchasedReleaseEntity;

/**
 * nullif stores a referenceId of 0 as NULL, and is_purchased binds as 1 or 0. On a conflict the
 * row is ignored, so the stored flag stays unchanged.
 */
public final class PurchasedReleaseInserter extends x1.i_2 {
    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `purchased_release` (`reference_id`,`release_id`,`user_id`,`is_purchased`) VALUES (nullif(?, 0),?,?,?)";
    }

    public PurchasedReleaseInserter(final x1.x_2 chapterDatabase, final int mode) {
        super(chapterDatabase, mode);
    }

    @Override
    public final void d(final b2.f_2 statement, final Object item) {
        final PurchasedReleaseEntity purchasedReleaseEntity = (PurchasedReleaseEntity) item;
        statement.B(1, purchasedReleaseEntity.referenceId);
        statement.l(2, purchasedReleaseEntity.releaseId);
        statement.l(3, purchasedReleaseEntity.userId);
        statement.B(4, purchasedReleaseEntity.isPurchased ? 1L : 0L);
    }
}
