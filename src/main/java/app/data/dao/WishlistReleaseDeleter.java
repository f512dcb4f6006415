/*
 * Reusable delete statement that empties one user's wishlist; the user id fills its only
 * placeholder, and a user without rows changes nothing.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class WishlistReleaseDeleter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM wishlist_release WHERE wishlist_release.user_id = ?";
    }

    public WishlistReleaseDeleter(final RoomDatabase chapterDatabase) {
        super(chapterDatabase);
    }
}
