package app.data.dao;

import app.data.ReleaseGroupEntity;
import b2.SupportSQLiteStatement;
import x1.EntityInsertionAdapter;
import x1.RoomDatabase;

public final class ReleaseGroupInsertAdapter extends EntityInsertionAdapter {
    public ReleaseGroupInsertAdapter(RoomDatabase __db, int strategy) {
        super(__db, strategy);
    }

    @Override
    public final void d(SupportSQLiteStatement statement, Object obj) {
        ReleaseGroupEntity value = (ReleaseGroupEntity) obj;
        statement.B(1, value.referenceId);
        statement.l(2, value.releaseGroupId);
        statement.l(3, value.name);
        // Only description is null-checked; a null description is bound as SQL NULL. The other
        // fields are bound as they are.
        if (value.description == null) {
            statement.a0(4);
        } else {
            statement.l(4, value.description);
        }
    }

    @Override
    public final String b() {
        // nullif sends a referenceId of 0 as NULL. A conflicting row is deleted and this one
        // inserted in its place.
        return "INSERT OR REPLACE INTO `release_group` (`reference_id`,`release_group_id`,`name`,`description`) VALUES (nullif(?, 0),?,?,?)";
    }
}
