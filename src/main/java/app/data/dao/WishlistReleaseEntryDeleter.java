/*
 * Removes one release from one user's wishlist; the placeholders take the release id first, then
 * the user id, and a missing row deletes nothing.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class WishlistReleaseEntryDeleter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        DELETE FROM wishlist_release \n        WHERE wishlist_release.release_id = ? AND wishlist_release.user_id = ? \n        ";
    }

    public WishlistReleaseEntryDeleter(final RoomDatabase chapterDatabase) {
        super(chapterDatabase);
    }
}
