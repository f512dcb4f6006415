package app.data.dao;

import app.data.ReleaseGroupReleaseEntity;
import b2.SupportSQLiteStatement;
import x1.EntityInsertionAdapter;
import x1.RoomDatabase;

public final class ReleaseGroupReleaseInsertAdapter extends EntityInsertionAdapter {
    public ReleaseGroupReleaseInsertAdapter(RoomDatabase __db, int strategy) {
        super(__db, strategy);
    }

    @Override
    public final void d(SupportSQLiteStatement statement, Object obj) {
        ReleaseGroupReleaseEntity value = (ReleaseGroupReleaseEntity) obj;
        statement.B(1, value.referenceId);
        statement.l(2, value.releaseGroupId);
        statement.l(3, value.releaseId);
    }

    @Override
    public final String b() {
        // nullif sends a referenceId of 0 as NULL, so 0 binds NULL and 42 binds 42. OR REPLACE
        // swaps out any conflicting row.
        return "INSERT OR REPLACE INTO `release_group_release` (`reference_id`,`release_group_id`,`release_id`) VALUES (nullif(?, 0),?,?)";
    }
}
