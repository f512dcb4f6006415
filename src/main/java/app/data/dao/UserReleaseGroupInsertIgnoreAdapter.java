package app.data.dao;

import app.data.UserReleaseGroupEntity;
import b2.SupportSQLiteStatement;
import x1.EntityInsertionAdapter;
import x1.RoomDatabase;

public final class UserReleaseGroupInsertIgnoreAdapter extends EntityInsertionAdapter {
    public UserReleaseGroupInsertIgnoreAdapter(RoomDatabase __db, int strategy) {
        super(__db, strategy);
    }

    @Override
    public final void d(SupportSQLiteStatement statement, Object obj) {
        UserReleaseGroupEntity value = (UserReleaseGroupEntity) obj;
        statement.B(1, value.referenceId);
        statement.l(2, value.releaseGroupId);
        statement.l(3, value.userId);
    }

    @Override
    public final String b() {
        // On conflict the stored row is kept and this insert is skipped without error. nullif
        // sends a referenceId of 0 as NULL.
        return "INSERT OR IGNORE INTO `user_release_group` (`reference_id`,`release_group_id`,`user_id`) VALUES (nullif(?, 0),?,?)";
    }
}
