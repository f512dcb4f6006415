/*
 * Binds a PendingRemovalUserGroupReleaseEntity to an insert into
 * pending_removal_user_group_release. Because the SQL uses INSERT OR IGNORE, a row that breaks a
 * uniqueness constraint is skipped silently instead of failing the surrounding transaction.
 */
package app.data.dao;

import app.data.PendingRemovalUserGroupReleaseEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class PendingRemovalInsertAdapter extends EntityInsertionAdapter {
    public PendingRemovalInsertAdapter(RoomDatabase __db, int strategy) {
        super(__db);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        PendingRemovalUserGroupReleaseEntity value = (PendingRemovalUserGroupReleaseEntity) obj;
        // The index order mirrors the column list in createQuery.
        statement.bindString(1, value.getUserId());
        statement.bindString(2, value.getUserReleaseGroupId());
        statement.bindString(3, value.getReleaseId());
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `pending_removal_user_group_release` (`user_id`,`user_release_group_id`,`release_id`) VALUES (?,?,?)";
    }
}
