/*
 * Supplies the insert-or-replace SQL for user_base_change_id and binds a UserBaseChangeIdEntity's
 * user id and change id to it. The adapter base class reuses the statement across inserts.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.UserBaseChangeIdEntity;

public final class UserBaseChangeIdInserter extends EntityInsertionAdapter<UserBaseChangeIdEntity> {

    public UserBaseChangeIdInserter(final RoomDatabase db, final int kind) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `user_base_change_id` (`user_id`,`change_id`) VALUES (?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement,
            final UserBaseChangeIdEntity entity) {
        // The values are bound in the column order of the SQL, with the user id first and the
        // change id second.
        statement.bindString(1, entity.getUserId());
        statement.bindLong(2, entity.getChangeId());
    }
}
