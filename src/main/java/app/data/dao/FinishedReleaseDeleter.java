package app.data.dao;

/**
 * Removes the whole finished list of one user; no match deletes nothing.
 */
public final class FinishedReleaseDeleter extends x1.d0_2 {
    @Override
    public final String b() {
        return "DELETE FROM finished_release WHERE finished_release.user_id = ?";
    }

    public FinishedReleaseDeleter(final x1.x_2 chapterDatabase) {
        super(chapterDatabase);
    }
}
