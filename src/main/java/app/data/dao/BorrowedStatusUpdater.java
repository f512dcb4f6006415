package app.data.dao;

/**
 * Binds flag, release id, user id, in that order. It never inserts missing rows.
 */
public final class BorrowedStatusUpdater extends x1.d0_2 {
    @Override
    public final String b() {
        return "\n        UPDATE borrowed_release \n        SET is_borrowed = ?\n        WHERE release_id = ? AND user_id = ?\n        ";
    }

    public BorrowedStatusUpdater(final x1.x_2 chapterDatabase) {
        super(chapterDatabase);
    }
}
