package app.data.dao;

import app.data.WishlistReleaseEntity;

/**
 * nullif binds a referenceId of 0 as NULL. A conflicting wishlist row is ignored, so the existing
 * row keeps its reference_id.
 */
public final class WishlistReleaseInserter extends x1.i_2 {
    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `wishlist_release` (`reference_id`,`release_id`,`user_id`) VALUES (nullif(?, 0),?,?)";
    }

    public WishlistReleaseInserter(final x1.x_2 chapterDatabase, final int mode) {
        super(chapterDatabase, mode);
    }

    @Override
    public final void d(final b2.f_2 statement, final Object item) {
        final WishlistReleaseEntity wishlistReleaseEntity = (WishlistReleaseEntity) item;
        statement.B(1, wishlistReleaseEntity.referenceId);
        statement.l(2, wishlistReleaseEntity.releaseId);
        statement.l(3, wishlistReleaseEntity.userId);
    }
}
