/*
 * Runs a query for UserFeatureDaoImpl that yields a single value and maps its first column to a
 * nullable Boolean, closing the cursor on every path.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class BooleanQuery implements Callable {
  public final RoomSQLiteQuery query;

  public final UserFeatureDaoImpl dao;

  public BooleanQuery(UserFeatureDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public void finalize() {
    // Hands the query back to Room's shared pool once this callable is collected, so until then it
    // can be run more than once.
    query.release();
  }

  @Override
  public Object call() throws Exception {
    final RoomDatabase _db = this.dao.db;
    final Cursor _cursor = DBUtil.query(_db, query, false);
    try {
      final Boolean _result;
      // An empty cursor and a NULL value both give null. Otherwise any nonzero integer is true: 0
      // gives false and 3 gives true.
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        if (_tmp == null) {
          _result = null;
        } else {
          _result = _tmp != 0;
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
