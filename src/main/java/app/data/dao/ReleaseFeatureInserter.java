/*
 * Binds the fields of a ReleaseFeatureEntity to an insert-or-replace statement on release_feature,
 * one entity per bind call. Room's EntityInsertionAdapter reuses the statement and drives the loop
 * over the entities.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.ReleaseFeatureEntity;

public final class ReleaseFeatureInserter extends EntityInsertionAdapter<ReleaseFeatureEntity> {

    public ReleaseFeatureInserter(final RoomDatabase db, final int kind) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores a reference id of 0 as NULL. An entity with reference id 0 inserts
        // NULL, while one with 42 inserts 42. OR REPLACE overwrites a row that conflicts on a
        // constraint.
        return "INSERT OR REPLACE INTO `release_feature` (`reference_id`,`user_id`,`entity_id`,`entity_type`,`name`,`enabled`,`raw_properties`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement,
            final ReleaseFeatureEntity entity) {
        statement.bindLong(1, entity.getReferenceId());
        if (entity.getUserId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getUserId());
        }
        statement.bindString(3, entity.getEntityId());
        statement.bindString(4, entity.getEntityType());
        statement.bindString(5, entity.getName());
        // The boolean is stored as 1 or 0 because SQLite has no separate boolean type.
        final int _tmp = entity.getEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getRawProperties() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getRawProperties());
        }
    }
}
