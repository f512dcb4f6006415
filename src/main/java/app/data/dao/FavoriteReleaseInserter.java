package app.data.dao;

import app.data.FavoriteReleaseEntity;

/**
 * nullif binds a referenceId of 0 as NULL. A conflicting favorite is ignored, so the stored row
 * and its reference_id stay.
 */
public final class FavoriteReleaseInserter extends x1.i_2 {
    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `favorite_release` (`reference_id`,`release_id`,`user_id`) VALUES (nullif(?, 0),?,?)";
    }

    public FavoriteReleaseInserter(final x1.x_2 chapterDatabase, final int mode) {
        super(chapterDatabase, mode);
    }

    @Override
    public final void d(final b2.f_2 statement, final Object item) {
        final FavoriteReleaseEntity favoriteReleaseEntity = (FavoriteReleaseEntity) item;
        statement.B(1, favoriteReleaseEntity.referenceId);
        statement.l(2, favoriteReleaseEntity.releaseId);
        statement.l(3, favoriteReleaseEntity.userId);
    }
}
