/*
 * Binds a UserFeatureEntity to a single INSERT OR REPLACE into user_feature, in the column order
 * of the query text: reference id, user id, name, enabled and raw properties. User id and raw
 * properties become NULL when absent.
 */
package app.data.dao;

import app.data.UserFeatureEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class UserFeatureInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        final UserFeatureEntity item = (UserFeatureEntity) o;
        statement.bindLong(1, item.getReferenceId());
        if (item.getUserId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, item.getUserId());
        }

        statement.bindString(3, item.getName());
        // enabled is stored as 1 or 0, which the readers turn back into a boolean by testing for
        // non-zero.
        final int i = item.getEnabled() ? 1 : 0;
        statement.bindLong(4, (long)i);
        if (item.getRawProperties() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, item.getRawProperties());
        }
    }

    @Override
    public final String createQuery() {
        // nullif writes a reference id of 0 as NULL instead of 0, so 5 is stored as 5 but 0 is
        // stored as NULL. OR REPLACE overwrites any existing row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `user_feature` (`reference_id`,`user_id`,`name`,`enabled`,`raw_properties`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    public UserFeatureInsertAdapter(RoomDatabase database, int insert) {
        super(database);
    }
}
