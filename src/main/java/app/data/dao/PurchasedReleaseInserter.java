/*
 * Writes purchased-release entities into purchased_release, binding the purchase flag as a fourth
 * column. Room's insertion adapter calls bind once per entity, and an insert that collides with an
 * existing key is ignored rather than replacing the row.
 */
package app.data.dao;

import app.data.PurchasedReleaseEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PurchasedReleaseInserter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif keeps a reference id of 0 out of the table by storing NULL in its place.
        return "INSERT OR IGNORE INTO `purchased_release` (`reference_id`,`release_id`,`user_id`,`is_purchased`) VALUES (nullif(?, 0),?,?,?)";
    }

    public PurchasedReleaseInserter(final RoomDatabase chapterDatabase, final int mode) {
        super(chapterDatabase);
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final PurchasedReleaseEntity purchasedReleaseEntity = (PurchasedReleaseEntity) item;
        statement.bindLong(1, purchasedReleaseEntity.getReferenceId());
        statement.bindString(2, purchasedReleaseEntity.getReleaseId());
        statement.bindString(3, purchasedReleaseEntity.getUserId());
        // Stored as 1 or 0; setPurchased can change it later, and ReleaseDao's purchased list and
        // count keep only rows equal to 1.
        statement.bindLong(4, purchasedReleaseEntity.isPurchased() ? 1L : 0L);
    }
}
