package app.data.dao;

import app.data.BorrowedReleaseEntity;

/**
 * nullif stores a referenceId of 0 as NULL, and is_borrowed binds as 1 or 0. On a conflict the row
 * is ignored and keeps its old flag.
 */
public final class BorrowedReleaseInserter extends x1.i_2 {
    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `borrowed_release` (`reference_id`,`release_id`,`user_id`,`is_borrowed`) VALUES (nullif(?, 0),?,?,?)";
    }

    public BorrowedReleaseInserter(final x1.x_2 chapterDatabase, final int mode) {
        super(chapterDatabase, mode);
    }

    @Override
    public final void d(final b2.f_2 statement, final Object item) {
        final BorrowedReleaseEntity borrowedReleaseEntity = (BorrowedReleaseEntity) item;
        statement.B(1, borrowedReleaseEntity.referenceId);
        statement.l(2, borrowedReleaseEntity.releaseId);
        statement.l(3, borrowedReleaseEntity.userId);
        statement.B(4, borrowedReleaseEntity.isBorrowed ? 1L : 0L);
    }
}
