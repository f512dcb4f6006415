package app.data.dao;

import app.data.PendingRemovalUserGroupReleaseEntity;
import b2.SupportSQLiteStatement;
import x1.EntityInsertionAdapter;
import x1.RoomDatabase;

public final class PendingRemovalInsertAdapter extends EntityInsertionAdapter {
    public PendingRemovalInsertAdapter(RoomDatabase __db, int strategy) {
        super(__db, strategy);
    }

    @Override
    public final void d(SupportSQLiteStatement statement, Object obj) {
        PendingRemovalUserGroupReleaseEntity value = (PendingRemovalUserGroupReleaseEntity) obj;
        statement.l(1, value.userId);
        statement.l(2, value.userReleaseGroupId);
        statement.l(3, value.releaseId);
    }

    @Override
    public final String b() {
        // There is no reference_id column, so rows are keyed by their values alone. An insert that
        // conflicts with an existing row is skipped silently.
        return "INSERT OR IGNORE INTO `pending_removal_user_group_release` (`user_id`,`user_release_group_id`,`release_id`) VALUES (?,?,?)";
    }
}
