/*
 * Writes wishlist entities into wishlist_release, one row per entity. Room's insertion adapter
 * calls bind for each, and a row that clashes with an existing key is ignored.
 */
package app.data.dao;

import app.data.WishlistReleaseEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WishlistReleaseInserter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif stores NULL for a reference id of 0; getWishlistReleases orders by this column,
        // so it sets list order.
        return "INSERT OR IGNORE INTO `wishlist_release` (`reference_id`,`release_id`,`user_id`) VALUES (nullif(?, 0),?,?)";
    }

    public WishlistReleaseInserter(final RoomDatabase chapterDatabase, final int mode) {
        super(chapterDatabase);
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final WishlistReleaseEntity wishlistReleaseEntity = (WishlistReleaseEntity) item;
        statement.bindLong(1, wishlistReleaseEntity.getReferenceId());
        statement.bindString(2, wishlistReleaseEntity.getReleaseId());
        statement.bindString(3, wishlistReleaseEntity.getUserId());
    }
}
