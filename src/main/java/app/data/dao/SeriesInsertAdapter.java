/*
 * Binds a SeriesEntity's id, name and description to an INSERT OR REPLACE into series, in that
 * column order, so a row that conflicts on a key is replaced.
 */
package app.data.dao;

import app.data.SeriesEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SeriesInsertAdapter extends EntityInsertionAdapter {
    public SeriesInsertAdapter(RoomDatabase database, int mode) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `series` (`series_id`,`name`,`description`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        SeriesEntity entity = (SeriesEntity) item;
        statement.bindString(1, entity.getSeriesId());
        statement.bindString(2, entity.getName());
        // Only description may be NULL; a null description binds NULL rather than a string.
        String description = entity.getDescription();
        if (description == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, description);
        }
    }
}
