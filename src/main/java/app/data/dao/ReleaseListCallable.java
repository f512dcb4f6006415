/*
 * Converts each row of a release query into a ReleaseEntity, mapping twelve columns. These are the
 * required id, title and type, several optional text fields, a release date and a media
 * availability time parsed by the outer DAO's converters, and an optional series entry. The cursor
 * closes after each call while the query stays bound until finalization, which allows repeated
 * runs.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ReleaseEntity;
import app.data.SeriesEntryEntity;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReleaseListCallable implements Callable<List<ReleaseEntity>> {
    public final RoomSQLiteQuery query;
    public final ReleaseDao outer;

    public ReleaseListCallable(ReleaseDao outer, RoomSQLiteQuery query) {
        this.outer = outer;
        this.query = query;
    }

    @Override
    public final List<ReleaseEntity> call() throws Exception {
        Cursor _cursor = DBUtil.query(this.outer.database, this.query, false);
        try {
            // Each lookup throws if the result lacks that column, so the SELECT must include all
            // twelve names.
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
            // Presized to the row count; no rows give an empty list.
            List<ReleaseEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // release_id, title and type are read with no null check.
                String _tmpId = _cursor.getString(_cursorIndexOfReleaseId);
                String _tmpName = _cursor.getString(_cursorIndexOfTitle);
                String _tmpType = _cursor.getString(_cursorIndexOfType);
                String _tmpCopyright = _cursor.isNull(_cursorIndexOfCopyright) ? null : _cursor.getString(_cursorIndexOfCopyright);
                String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                String _tmpLanguageCode = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
                String _tmpOriginalName = _cursor.isNull(_cursorIndexOfOriginalTitle) ? null : _cursor.getString(_cursorIndexOfOriginalTitle);
                String _tmp = _cursor.isNull(_cursorIndexOfReleaseDate) ? null : _cursor.getString(_cursorIndexOfReleaseDate);
                // release_date text becomes a LocalDate, while media_available_from becomes an
                // OffsetDateTime; a NULL column hands null to its converter.
                LocalDate _tmpReleased = this.outer.converters.fromLocalDate(_tmp);
                String _tmp2 = _cursor.isNull(_cursorIndexOfMediaAvailableFrom) ? null : _cursor.getString(_cursorIndexOfMediaAvailableFrom);
                OffsetDateTime _tmpMediaAvailableFrom = this.outer.converters.fromOffsetDateTime(_tmp2);
                String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
                // The series entry is only absent when both of its columns are null
                SeriesEntryEntity _tmpSeries;
                if (_cursor.isNull(_cursorIndexOfSeriesId) && _cursor.isNull(_cursorIndexOfReleaseNumber)) {
                    _tmpSeries = null;
                } else {
                    // Reached when at least one column is set. For example, series_id "s1" with a
                    // NULL release_number gives an entry with that id and a null number. A NULL
                    // series_id with release_number 3 still builds an entry, and series_id is read
                    // here without a null check.
                    String _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
                    Integer _tmpRelease_number = _cursor.isNull(_cursorIndexOfReleaseNumber) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfReleaseNumber));
                    _tmpSeries = new SeriesEntryEntity(_tmpSeriesId, _tmpRelease_number);
                }
                // Argument order follows the column order above, with the series entry last.
                _result.add(new ReleaseEntity(_tmpId, _tmpName, _tmpType, _tmpCopyright, _tmpDescription, _tmpLanguageCode, _tmpOriginalName, _tmpReleased, _tmpMediaAvailableFrom, _tmpUrl, _tmpSeries));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Released here rather than in call, so repeated calls reuse the same bound statement.
        this.query.release();
    }
}
