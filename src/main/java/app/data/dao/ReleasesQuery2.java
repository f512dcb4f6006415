/*
 * Maps every row of a release query to a ReleaseEntity, including an optional embedded
 * SeriesEntryEntity built from the series_id and release_number columns. Columns are resolved once
 * by name and rows are read in order. Dates pass through the dao's Converters, and the cursor is
 * closed in finally whatever happens.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.ReleaseEntity;
import app.data.SeriesEntryEntity;
import converters.Converters;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReleasesQuery2 implements Callable {
  public final RoomSQLiteQuery query;

  public final ReleaseDao dao;

  public ReleasesQuery2(ReleaseDao dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public void finalize() {
    // Gives the query back to Room's pool when this callable is collected; until then it can be
    // run repeatedly.
    query.release();
  }

  @Override
  public Object call() throws Exception {
    final RoomDatabase _db = this.dao.database;
    final Converters converters = this.dao.converters;
    final Cursor _cursor = DBUtil.query(_db, query, false);
    try {
      // Any missing column name throws here, before the first row is read.
      final int _cursorIndexOfReleaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "release_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfOriginalTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "original_title");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "release_date");
      final int _cursorIndexOfMediaAvailableFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "media_available_from");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
      final int _cursorIndexOfReleaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "release_number");
      // Presized to the row count; a query with no matches returns an empty list.
      final List<ReleaseEntity> releases = new ArrayList<ReleaseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReleaseEntity _item;
        // release_id, title and type are read without NULL checks; the text columns after them
        // become null when NULL.
        final String releaseId = _cursor.getString(_cursorIndexOfReleaseId);
        final String title = _cursor.getString(_cursorIndexOfTitle);
        final String type = _cursor.getString(_cursorIndexOfType);
        final String copyright;
        if (_cursor.isNull(_cursorIndexOfCopyright)) {
          copyright = null;
        } else {
          copyright = _cursor.getString(_cursorIndexOfCopyright);
        }
        final String description;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          description = null;
        } else {
          description = _cursor.getString(_cursorIndexOfDescription);
        }
        final String language;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          language = null;
        } else {
          language = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String originalTitle;
        if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
          originalTitle = null;
        } else {
          originalTitle = _cursor.getString(_cursorIndexOfOriginalTitle);
        }
        final LocalDate releaseDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfReleaseDate);
        }
        // Throws NullPointerException here if the dao has no converters; the check runs once per
        // row and also guards the second parse.
        converters.getClass();
        // release_date becomes a LocalDate and media_available_from below becomes an
        // OffsetDateTime; each parser receives null when its column is NULL.
        releaseDate = Converters.parseLocalDate(_tmp);
        final OffsetDateTime mediaAvailableFrom;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMediaAvailableFrom)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMediaAvailableFrom);
        }
        mediaAvailableFrom = Converters.parseOffsetDateTime(_tmp_1);
        final String url;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          url = null;
        } else {
          url = _cursor.getString(_cursorIndexOfUrl);
        }
        final SeriesEntryEntity series;
        // The embedded series is null only when both columns are NULL; if either holds a value, an
        // entity is built. For example, series_id 'abc' with a NULL release_number gives
        // SeriesEntryEntity('abc', null), and a NULL series_id with release_number 3 still builds
        // one, reading series_id through getString.
        if (_cursor.isNull(_cursorIndexOfSeriesId) && _cursor.isNull(_cursorIndexOfReleaseNumber)) {
          series = null;
        } else {
          final String _tmpSeriesId;
          _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
          final Integer _tmpReleaseNumber;
          // release_number stays boxed, so a NULL stays null instead of turning into 0.
          if (_cursor.isNull(_cursorIndexOfReleaseNumber)) {
            _tmpReleaseNumber = null;
          } else {
            _tmpReleaseNumber = _cursor.getInt(_cursorIndexOfReleaseNumber);
          }
          series = new SeriesEntryEntity(_tmpSeriesId,_tmpReleaseNumber);
        }
        // Argument order follows the constructor, with the series entry last.
        _item = new ReleaseEntity(releaseId,title,type,copyright,description,language,originalTitle,releaseDate,mediaAvailableFrom,url,series);
        releases.add(_item);
      }
      return releases;
    } finally {
      _cursor.close();
    }
  }
}
