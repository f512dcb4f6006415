package app.data.dao;

/**
 * Removes the whole favorite list of one user; no match deletes nothing.
 */
public final class FavoriteReleaseDeleter extends x1.d0_2 {
    @Override
    public final String b() {
        return "DELETE FROM favorite_release WHERE favorite_release.user_id = ?";
    }

    public FavoriteReleaseDeleter(final x1.x_2 chapterDatabase) {
        super(chapterDatabase);
    }
}
