/*
 * Reads every row of an image query into a list of ImageEntity and turns the stored entity_type
 * text into an EntityType through the dao's Converters. Column positions are looked up once by
 * name, then each row is read by index until the cursor runs out. The cursor is closed whether or
 * not a row fails.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.ImageEntity;
import app.model.EntityType;
import converters.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ImagesByEntityQuery implements Callable {
  public final RoomSQLiteQuery query;

  public final ImageDaoImpl dao;

  public ImagesByEntityQuery(ImageDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public void finalize() {
    query.release();
  }

  @Override
  public Object call() throws Exception {
    final Cursor _cursor = DBUtil.query(this.dao.database, query, false);
    try {
      // Each lookup throws if the result set lacks that column, before any row is read.
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Sized to the row count up front; a query with no rows returns an empty list, not null.
      final List<ImageEntity> _result = new ArrayList<ImageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImageEntity _item;
        final String _tmpEntityId;
        _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        final EntityType _tmpEntityType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfEntityType);
        }
        // Throws NullPointerException if the dao holds no converters, before the static parse is
        // reached.
        this.dao.converters.getClass();
        _tmpEntityType = Converters.parseKindByName(_tmp);
        // A NULL column, or text the parser maps to null, aborts the whole read with this
        // exception instead of skipping the row.
        if (_tmpEntityType == null) {
          throw new IllegalStateException("Expected NON-NULL 'no.rensavo.core.common.model.EntityType', but it was NULL.");
        }
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item = new ImageEntity(_tmpEntityId,_tmpEntityType,_tmpWidth,_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
