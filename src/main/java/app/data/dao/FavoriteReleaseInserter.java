/*
 * Writes favorite-release entities into favorite_release, one row per entity. Room's insertion
 * adapter calls bind for each, and a row that collides with an existing key is skipped without an
 * error.
 */
package app.data.dao;

import app.data.FavoriteReleaseEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FavoriteReleaseInserter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif stores NULL for a reference id of 0; the favorites list in ReleaseDao is ordered
        // by this column, so it sets list order.
        return "INSERT OR IGNORE INTO `favorite_release` (`reference_id`,`release_id`,`user_id`) VALUES (nullif(?, 0),?,?)";
    }

    public FavoriteReleaseInserter(final RoomDatabase chapterDatabase, final int mode) {
        super(chapterDatabase);
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final FavoriteReleaseEntity favoriteReleaseEntity = (FavoriteReleaseEntity) item;
        statement.bindLong(1, favoriteReleaseEntity.getReferenceId());
        statement.bindString(2, favoriteReleaseEntity.getReleaseId());
        statement.bindString(3, favoriteReleaseEntity.getUserId());
    }
}
