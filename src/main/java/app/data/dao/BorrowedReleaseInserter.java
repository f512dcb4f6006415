/*
 * Writes borrowed-release entities into borrowed_release, binding the borrowed flag as a fourth
 * column. Room's insertion adapter calls bind once per entity, and a row that conflicts with an
 * existing key is skipped, not replaced.
 */
package app.data.dao;

import app.data.BorrowedReleaseEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BorrowedReleaseInserter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // A reference id of 0 is stored as NULL through nullif rather than as 0.
        return "INSERT OR IGNORE INTO `borrowed_release` (`reference_id`,`release_id`,`user_id`,`is_borrowed`) VALUES (nullif(?, 0),?,?,?)";
    }

    public BorrowedReleaseInserter(final RoomDatabase chapterDatabase, final int mode) {
        super(chapterDatabase);
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final BorrowedReleaseEntity borrowedReleaseEntity = (BorrowedReleaseEntity) item;
        statement.bindLong(1, borrowedReleaseEntity.getReferenceId());
        statement.bindString(2, borrowedReleaseEntity.getReleaseId());
        statement.bindString(3, borrowedReleaseEntity.getUserId());
        // The flag is stored as 1 or 0; the borrowed list and count in ReleaseDao select only rows
        // equal to 1.
        statement.bindLong(4, borrowedReleaseEntity.isBorrowed() ? 1L : 0L);
    }
}
