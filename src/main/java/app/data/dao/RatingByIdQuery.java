/*
 * Reads at most one rating row from the query and builds a RatingEntity, or returns null when no
 * row matches.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.RatingEntity;

import java.util.concurrent.Callable;

public final class RatingByIdQuery implements Callable {
  public final RoomSQLiteQuery query;

  public final RatingDaoImpl dao;

  public RatingByIdQuery(RatingDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public void finalize() {
    query.release();
  }

  @Override
  public Object call() throws Exception {
    final RoomDatabase _db = this.dao.__db;
    final Cursor _cursor = DBUtil.query(_db, query, false);
    try {
      // Columns are resolved by name before the cursor moves, so a query that lacks one fails even
      // when it returns no rows.
      final int _cursorIndexOfRatingId = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_id");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final RatingEntity _result;
      // Only the first row is used and any further rows are ignored; an empty cursor yields null.
      if (_cursor.moveToFirst()) {
        final String _tmpRatingId;
        // rating_id, entity_id, entity_type and value are read without a NULL check; only note
        // below may come back null.
        _tmpRatingId = _cursor.getString(_cursorIndexOfRatingId);
        final String _tmpEntityId;
        _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        final String _tmpEntityType;
        _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
        final int _tmpValue;
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result = new RatingEntity(_tmpRatingId,_tmpEntityId,_tmpEntityType,_tmpValue,_tmpNote);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when a column lookup or the constructor throws.
      _cursor.close();
    }
  }
}
