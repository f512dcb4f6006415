package app.data.dao;

import android.database.Cursor;

import app.data.RatingEntity;

import java.util.concurrent.Callable;

/**
 * Reads at most one rating, taken from the first row of $_statement's result. Returns null when
 * there is no row.
 */
public final class RatingQueryCallable implements Callable<RatingEntity> {
    public final RatingDaoImpl this$0;

    public final x1.b0_2 $_statement;

    public RatingQueryCallable(RatingDaoImpl this$0, x1.b0_2 $p) {
        this.this$0 = this$0;
        this.$_statement = $p;
    }

    @Override
    public RatingEntity call() throws Exception {
        Cursor _cursor = z1.b_2.b(this.this$0.__db, this.$_statement, false);
        try {
            // Columns are looked up by name, so the query may return them in any order.
            int _cursorIndexOfRatingId = z1.a_2.b(_cursor, "rating_id");
            int _cursorIndexOfEntityId = z1.a_2.b(_cursor, "entity_id");
            int _cursorIndexOfEntityType = z1.a_2.b(_cursor, "entity_type");
            int _cursorIndexOfValue = z1.a_2.b(_cursor, "value");
            int _cursorIndexOfNote = z1.a_2.b(_cursor, "note");
            RatingEntity _result = null;
            if (_cursor.moveToFirst()) {
                String _tmpRatingId;
                _tmpRatingId = _cursor.getString(_cursorIndexOfRatingId);
                String _tmpEntityId;
                _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                String _tmpEntityType;
                _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
                int _tmpValue;
                // value is read as a plain int with no null check. Only note may be NULL.
                _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                String _tmpNote;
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
            this.$_statement.s();
        }
    }
}
