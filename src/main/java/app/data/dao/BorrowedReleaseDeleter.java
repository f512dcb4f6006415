package app.data.dao;

/**
 * Removes every borrowed_release row of one user, whatever their is_borrowed flag.
 */
public final class BorrowedReleaseDeleter extends x1.d0_2 {
    @Override
    public final String b() {
        return "DELETE FROM borrowed_release WHERE borrowed_release.user_id = ?";
    }

    public BorrowedReleaseDeleter(final x1.x_2 chapterDatabase) {
        super(chapterDatabase);
    }
}
