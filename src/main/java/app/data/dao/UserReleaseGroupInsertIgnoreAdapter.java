/*
 * Binds like the replacing user_release_group adapter but uses INSERT OR IGNORE. When a link
 * conflicts, the existing row is kept and the new one is dropped silently; nullif stores a
 * reference id of 0 as NULL.
 */
package app.data.dao;

import app.data.UserReleaseGroupEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class UserReleaseGroupInsertIgnoreAdapter extends EntityInsertionAdapter {
    public UserReleaseGroupInsertIgnoreAdapter(RoomDatabase __db, int strategy) {
        super(__db);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        UserReleaseGroupEntity value = (UserReleaseGroupEntity) obj;
        statement.bindLong(1, value.getReferenceId());
        statement.bindString(2, value.getReleaseGroupId());
        statement.bindString(3, value.getUserId());
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `user_release_group` (`reference_id`,`release_group_id`,`user_id`) VALUES (nullif(?, 0),?,?)";
    }
}
