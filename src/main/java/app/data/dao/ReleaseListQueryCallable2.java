/*
 * Maps every row of a prepared release query to a ReleaseEntity, using the ReleaseDao's converters
 * to turn release_date and media_available_from text into LocalDate and OffsetDateTime. series_id
 * and release_number are combined into one nested SeriesEntryEntity, which is null only when both
 * columns are NULL. The bound query belongs to this callable until finalize returns it to Room, so
 * call() may run more than once, and each run closes its own cursor.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ReleaseEntity;
import app.data.SeriesEntryEntity;
import converters.Converters;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ReleaseListQueryCallable2 implements Callable<List<? extends ReleaseEntity>> {
    public final ReleaseDao this$0;

    public final RoomSQLiteQuery $_statement;

    public ReleaseListQueryCallable2(ReleaseDao this$0, RoomSQLiteQuery $p) {
        this.this$0 = this$0;
        this.$_statement = $p;
    }

    @Override
    public List<? extends ReleaseEntity> call() throws Exception {
        Converters _converters;
        // Taken from the DAO once per run, so every row in this run is parsed by the DAO's
        // converter instance.
        _converters = this.this$0.converters;
        Cursor _cursor = DBUtil.query(this.this$0.database, this.$_statement, false);
        try {
            // All twelve columns are resolved by name first, so a query that omits any of them
            // throws before a row is read.
            int _cursorIndexOfReleaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "release_id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            int _cursorIndexOfOriginalTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "original_title");
            int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "release_date");
            int _cursorIndexOfMediaAvailableFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "media_available_from");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
            int _cursorIndexOfReleaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "release_number");
            // Capacity is set from the row count, and zero rows give an empty list.
            List<ReleaseEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpReleaseId;
                // release_id, title and type are read without a NULL check, while the four
                // optional text columns below are checked.
                _tmpReleaseId = _cursor.getString(_cursorIndexOfReleaseId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpCopyright;
                if (_cursor.isNull(_cursorIndexOfCopyright)) {
                    _tmpCopyright = null;
                } else {
                    _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                final String _tmpOriginalTitle;
                if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
                    _tmpOriginalTitle = null;
                } else {
                    _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle);
                }
                final LocalDate _tmpReleaseDate;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfReleaseDate);
                }
                // The stored text becomes a LocalDate through parseLocalDate, and a NULL column is
                // passed to it as null.
                _tmpReleaseDate = _converters.parseLocalDate(_tmp);
                final OffsetDateTime _tmpMediaAvailableFrom;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfMediaAvailableFrom)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfMediaAvailableFrom);
                }
                _tmpMediaAvailableFrom = _converters.parseOffsetDateTime(_tmp_1);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final SeriesEntryEntity _tmpSeries;
                // The nested series object exists only if at least one of its two columns is set.
                // For example, series_id 's1' with release_number NULL gives
                // SeriesEntryEntity('s1', null), both NULL gives no series, and release_number 3
                // with series_id NULL still builds one whose id comes from getString on the NULL
                // column.
                if (_cursor.isNull(_cursorIndexOfSeriesId) && _cursor.isNull(_cursorIndexOfReleaseNumber)) {
                    _tmpSeries = null;
                } else {
                    final String _tmpSeriesId;
                    _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
                    final Integer _tmpReleaseNumber;
                    if (_cursor.isNull(_cursorIndexOfReleaseNumber)) {
                        _tmpReleaseNumber = null;
                    } else {
                        // release_number is kept as an Integer so that a missing number stays null
                        // instead of becoming 0.
                        _tmpReleaseNumber = _cursor.getInt(_cursorIndexOfReleaseNumber);
                    }
                    _tmpSeries = new SeriesEntryEntity(_tmpSeriesId, _tmpReleaseNumber);
                }
                _result.add(new ReleaseEntity(_tmpReleaseId, _tmpTitle, _tmpType, _tmpCopyright, _tmpDescription, _tmpLanguage, _tmpOriginalTitle, _tmpReleaseDate, _tmpMediaAvailableFrom, _tmpUrl, _tmpSeries));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the pooled query to Room when the callable is garbage-collected, since call()
        // never releases it.
        this.$_statement.release();
    }
}
