package app.data.dao;

/**
 * Removes the whole wishlist of one user; no match deletes nothing.
 */
public final class WishlistReleaseDeleter extends x1.d0_2 {
    @Override
    public final String b() {
        return "DELETE FROM wishlist_release WHERE wishlist_release.user_id = ?";
    }

    public WishlistReleaseDeleter(final x1.x_2 chapterDatabase) {
        super(chapterDatabase);
    }
}
