/*
 * Reads at most one RatingEntity from a prepared query, mapping the first row by column name and
 * ignoring any further rows; an empty result returns null. It queries the database of
 * RatingDaoImpl through that DAO's __db field.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.RatingEntity;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class RatingQueryCallable implements Callable<RatingEntity> {
    public final RatingDaoImpl this$0;

    public final RoomSQLiteQuery $_statement;

    public RatingQueryCallable(RatingDaoImpl this$0, RoomSQLiteQuery $p) {
        this.this$0 = this$0;
        this.$_statement = $p;
    }

    @Override
    public RatingEntity call() throws Exception {
        Cursor _cursor = DBUtil.query(this.this$0.__db, this.$_statement, false);
        try {
            // Columns are resolved by name before the cursor moves, so a missing column throws
            // even when there are no rows.
            int _cursorIndexOfRatingId = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_id");
            int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
            int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
            int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            // Stays null when moveToFirst finds no row.
            RatingEntity _result = null;
            if (_cursor.moveToFirst()) {
                String _tmpRatingId;
                _tmpRatingId = _cursor.getString(_cursorIndexOfRatingId);
                String _tmpEntityId;
                _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                String _tmpEntityType;
                _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
                int _tmpValue;
                _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                String _tmpNote;
                // note is the only field checked for NULL here; the other text columns are read
                // directly.
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                _result = new RatingEntity(_tmpRatingId, _tmpEntityId, _tmpEntityType, _tmpValue, _tmpNote);
            }
            RatingEntity ratingEntity = _result;
            return ratingEntity;
        } finally {
            _cursor.close();
            // The flow runs this again on every change of the tables; the statement is released
            // only once the callable is collected (finalize), so a later run still reads rating rows.
        }
    }

    @Override
    protected void finalize() {
        this.$_statement.release();
    }
}
