package app.data.dao;

/**
 * Removes one wishlist pair; binds release id first, then user id.
 */
public final class WishlistReleaseEntryDeleter extends x1.d0_2 {
    @Override
    public final String b() {
        return "\n        DELETE FROM wishlist_release \n        WHERE wishlist_release.release_id = ? AND wishlist_release.user_id = ? \n        ";
    }

    public WishlistReleaseEntryDeleter(final x1.x_2 chapterDatabase) {
        super(chapterDatabase);
    }
}
