/*
 * Reusable update that sets the borrowed flag on one user's row for one release; the placeholders
 * are flag, release id and user id, in that order.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class BorrowedStatusUpdater extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        UPDATE borrowed_release \n        SET is_borrowed = ?\n        WHERE release_id = ? AND user_id = ?\n        ";
    }

    public BorrowedStatusUpdater(final RoomDatabase chapterDatabase) {
        super(chapterDatabase);
    }
}
