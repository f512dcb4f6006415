package app.data.dao;

/**
 * Removes every reviewed_release row of one user; no match deletes nothing.
 */
public final class ReviewedReleaseDeleter extends x1.d0_2 {
    @Override
    public final String b() {
        return "DELETE FROM reviewed_release WHERE reviewed_release.user_id = ?";
    }

    public ReviewedReleaseDeleter(final x1.x_2 chapterDatabase) {
        super(chapterDatabase);
    }
}
