package app.data.dao;

/**
 * Removes the whole recent list of one user; no match deletes nothing.
 */
public final class RecentReleaseDeleter extends x1.d0_2 {
    @Override
    public final String b() {
        return "DELETE FROM recent_release WHERE recent_release.user_id = ?";
    }

    public RecentReleaseDeleter(final x1.x_2 chapterDatabase) {
        super(chapterDatabase);
    }
}
