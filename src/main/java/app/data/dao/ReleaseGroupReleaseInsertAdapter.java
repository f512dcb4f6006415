/*
 * Binds a ReleaseGroupReleaseEntity, which links a release to a group, to an INSERT OR REPLACE
 * into release_group_release. A conflicting link row is replaced.
 */
package app.data.dao;

import app.data.ReleaseGroupReleaseEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class ReleaseGroupReleaseInsertAdapter extends EntityInsertionAdapter {
    public ReleaseGroupReleaseInsertAdapter(RoomDatabase __db, int strategy) {
        super(__db);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ReleaseGroupReleaseEntity value = (ReleaseGroupReleaseEntity) obj;
        statement.bindLong(1, value.getReferenceId());
        statement.bindString(2, value.getReleaseGroupId());
        statement.bindString(3, value.getReleaseId());
    }

    @Override
    public final String createQuery() {
        // A reference id of 0 is written as NULL through nullif, so 0 means "no id yet".
        return "INSERT OR REPLACE INTO `release_group_release` (`reference_id`,`release_group_id`,`release_id`) VALUES (nullif(?, 0),?,?)";
    }
}
