/*
 * Reusable delete statement that removes every purchased_release row of one user, whatever its
 * is_purchased flag; the user id fills its only placeholder.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class PurchasedReleaseDeleter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM purchased_release WHERE purchased_release.user_id = ?";
    }

    public PurchasedReleaseDeleter(final RoomDatabase chapterDatabase) {
        super(chapterDatabase);
    }
}
