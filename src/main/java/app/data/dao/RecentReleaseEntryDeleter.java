package app.data.dao;

/**
 * Removes one release from one user's recent list; release id binds first.
 */
public final class RecentReleaseEntryDeleter extends x1.d0_2 {
    @Override
    public final String b() {
        return "\n        DELETE \n        FROM recent_release \n        WHERE recent_release.release_id = ? AND recent_release.user_id = ?\n        ";
    }

    public RecentReleaseEntryDeleter(final x1.x_2 chapterDatabase) {
        super(chapterDatabase);
    }
}
