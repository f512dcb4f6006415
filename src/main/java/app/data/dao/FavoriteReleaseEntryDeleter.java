package app.data.dao;

/**
 * Removes one favorite pair; binds release id first, then user id.
 */
public final class FavoriteReleaseEntryDeleter extends x1.d0_2 {
    @Override
    public final String b() {
        return "\n        DELETE FROM favorite_release \n        WHERE favorite_release.release_id = ? AND favorite_release.user_id = ? \n        ";
    }

    public FavoriteReleaseEntryDeleter(final x1.x_2 chapterDatabase) {
        super(chapterDatabase);
    }
}
