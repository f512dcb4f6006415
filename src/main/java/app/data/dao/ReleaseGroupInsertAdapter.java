/*
 * Binds a ReleaseGroupEntity to an INSERT OR REPLACE into release_group, so a conflicting row is
 * removed and the new one is written in its place.
 */
package app.data.dao;

import app.data.ReleaseGroupEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class ReleaseGroupInsertAdapter extends EntityInsertionAdapter {
    public ReleaseGroupInsertAdapter(RoomDatabase __db, int strategy) {
        super(__db);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ReleaseGroupEntity value = (ReleaseGroupEntity) obj;
        statement.bindLong(1, value.getReferenceId());
        statement.bindString(2, value.getReleaseGroupId());
        statement.bindString(3, value.getName());
        // Only description may be NULL; the other columns are bound as given.
        if (value.getDescription() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getDescription());
        }
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns a reference id of 0 into NULL, so an entity with id 0 inserts NULL in
        // that column rather than 0.
        return "INSERT OR REPLACE INTO `release_group` (`reference_id`,`release_group_id`,`name`,`description`) VALUES (nullif(?, 0),?,?,?)";
    }
}
