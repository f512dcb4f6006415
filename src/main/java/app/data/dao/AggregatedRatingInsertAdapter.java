/*
 * Maps an AggregatedRatingEntity onto an INSERT OR REPLACE into aggregated_rating, binding release
 * id, value and total in the column order of the statement, so a row that conflicts on a key is
 * replaced rather than rejected.
 */
package app.data.dao;

import app.data.AggregatedRatingEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AggregatedRatingInsertAdapter extends EntityInsertionAdapter {
    public AggregatedRatingInsertAdapter(RoomDatabase database, int mode) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `aggregated_rating` (`release_id`,`aggregated_rating_value`,`aggregated_rating_total`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        AggregatedRatingEntity entity = (AggregatedRatingEntity) item;
        statement.bindString(1, entity.getReleaseId());
        statement.bindDouble(2, entity.getValue());
        // A null total is stored as SQL NULL; otherwise its int value is bound as a long.
        Integer total = entity.getTotal();
        if (total == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, total.intValue());
        }
    }
}
