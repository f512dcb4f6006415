/*
 * Turns each row of a progress query into a ReleaseTrackProgressRecord that pairs a release id
 * with a MediaProgressEntity built from the other twelve columns. Column indexes are resolved once
 * by name, then each row is read in a loop. The two changed-at strings become OffsetDateTime
 * through Converters, and nullable numbers stay boxed. The cursor is closed in finally, while the
 * pooled query is released only when the callable is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.MediaProgressEntity;
import app.data.ReleaseTrackProgressRecord;
import converters.Converters;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReleasePositionsQuery implements Callable {
  public final RoomSQLiteQuery query;

  public final MediaProgressDaoImpl dao;

  public ReleasePositionsQuery(MediaProgressDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public void finalize() {
    // Returns the query to Room's pool once the callable is garbage collected; until then the same
    // bound query can be executed again.
    query.release();
  }

  @Override
  public Object call() throws Exception {
    final RoomDatabase _db = this.dao.__db;
    final Converters _converters = this.dao.__converters;
    final Cursor _cursor = DBUtil.query(_db, query, false);
    try {
      // Each lookup throws if the name is absent, so renaming a column in the SQL breaks this
      // before any row is read.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
      final int _cursorIndexOfPositionType = CursorUtil.getColumnIndexOrThrow(_cursor, "position_type");
      final int _cursorIndexOfLocalPositionChangedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "local_position_changed_at");
      final int _cursorIndexOfRemotePositionChangedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_position_changed_at");
      final int _cursorIndexOfLocalPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "local_position");
      final int _cursorIndexOfRemotePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_position");
      final int _cursorIndexOfLocalPositionSelector = CursorUtil.getColumnIndexOrThrow(_cursor, "local_position_selector");
      final int _cursorIndexOfLocalPositionRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "local_position_ratio");
      final int _cursorIndexOfRemotePositionSelector = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_position_selector");
      final int _cursorIndexOfRemotePositionRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_position_ratio");
      final int _cursorIndexOfReleaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "release_id");
      // Presized to the cursor's row count; no rows gives an empty list.
      final List<ReleaseTrackProgressRecord> _result = new ArrayList<ReleaseTrackProgressRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReleaseTrackProgressRecord _item;
        final String _tmpReleaseId;
        // release_id is read first, but it keys the outer record and is not a field of
        // MediaProgressEntity.
        _tmpReleaseId = _cursor.getString(_cursorIndexOfReleaseId);
        final MediaProgressEntity _tmpMediaProgress;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpEntityId;
        _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        final String _tmpEntityType;
        _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
        // position_type and every field after it may be NULL, while user_id, entity_id and
        // entity_type are read without a NULL check.
        final String _tmpPositionType;
        if (_cursor.isNull(_cursorIndexOfPositionType)) {
          _tmpPositionType = null;
        } else {
          _tmpPositionType = _cursor.getString(_cursorIndexOfPositionType);
        }
        final OffsetDateTime _tmpLocalPositionChangedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLocalPositionChangedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLocalPositionChangedAt);
        }
        // Throws NullPointerException if the dao has no converters; this one check per row also
        // covers the remote parse below.
        _converters.getClass();
        _tmpLocalPositionChangedAt = Converters.parseOffsetDateTime(_tmp);
        final OffsetDateTime _tmpRemotePositionChangedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRemotePositionChangedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRemotePositionChangedAt);
        }
        // The remote timestamp is parsed the same way, and a NULL column passes null to the
        // parser.
        _tmpRemotePositionChangedAt = Converters.parseOffsetDateTime(_tmp_1);
        // The boxed Integer keeps a missing position apart from zero: a NULL column gives null,
        // while a stored 0 gives 0.
        final Integer _tmpLocalPosition;
        if (_cursor.isNull(_cursorIndexOfLocalPosition)) {
          _tmpLocalPosition = null;
        } else {
          _tmpLocalPosition = _cursor.getInt(_cursorIndexOfLocalPosition);
        }
        final Integer _tmpRemotePosition;
        if (_cursor.isNull(_cursorIndexOfRemotePosition)) {
          _tmpRemotePosition = null;
        } else {
          _tmpRemotePosition = _cursor.getInt(_cursorIndexOfRemotePosition);
        }
        final String _tmpLocalPositionSelector;
        if (_cursor.isNull(_cursorIndexOfLocalPositionSelector)) {
          _tmpLocalPositionSelector = null;
        } else {
          _tmpLocalPositionSelector = _cursor.getString(_cursorIndexOfLocalPositionSelector);
        }
        // Ratios follow the same rule as Float values, read with getFloat only when the column
        // holds a value.
        final Float _tmpLocalPositionRatio;
        if (_cursor.isNull(_cursorIndexOfLocalPositionRatio)) {
          _tmpLocalPositionRatio = null;
        } else {
          _tmpLocalPositionRatio = _cursor.getFloat(_cursorIndexOfLocalPositionRatio);
        }
        final String _tmpRemotePositionSelector;
        if (_cursor.isNull(_cursorIndexOfRemotePositionSelector)) {
          _tmpRemotePositionSelector = null;
        } else {
          _tmpRemotePositionSelector = _cursor.getString(_cursorIndexOfRemotePositionSelector);
        }
        final Float _tmpRemotePositionRatio;
        if (_cursor.isNull(_cursorIndexOfRemotePositionRatio)) {
          _tmpRemotePositionRatio = null;
        } else {
          _tmpRemotePositionRatio = _cursor.getFloat(_cursorIndexOfRemotePositionRatio);
        }
        // Argument order must match the constructor: user, entity id, entity type, position type,
        // local then remote changed-at, local then remote position, and finally local selector,
        // local ratio, remote selector, remote ratio.
        _tmpMediaProgress = new MediaProgressEntity(_tmpUserId,_tmpEntityId,_tmpEntityType,_tmpPositionType,_tmpLocalPositionChangedAt,_tmpRemotePositionChangedAt,_tmpLocalPosition,_tmpRemotePosition,_tmpLocalPositionSelector,_tmpLocalPositionRatio,_tmpRemotePositionSelector,_tmpRemotePositionRatio);
        _item = new ReleaseTrackProgressRecord(_tmpReleaseId,_tmpMediaProgress);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed in finally, so a parse or column error does not leave the cursor open.
      _cursor.close();
    }
  }
}
