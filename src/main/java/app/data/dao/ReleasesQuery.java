/*
 * Maps each row of a release query into a ReleaseEntity, resolving twelve column indexes by name
 * before reading any row. Plain text columns go in as they are, while release_date and
 * media_available_from are read as text and parsed by the DAO's converters into a LocalDate and an
 * OffsetDateTime. series_id and release_number together form an optional SeriesEntryEntity. The
 * bound query stays alive across calls and is released only when this object is finalized.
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
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ReleasesQuery implements Callable<List<ReleaseEntity>> {

    public final RoomSQLiteQuery statement;

    public ReleasesQuery(final ReleaseDao releaseDao, RoomSQLiteQuery statement) {
        this.dao = releaseDao;
        this.statement = statement;
    }

    public final ReleaseDao dao;

    @Override
    public final void finalize() {
        statement.release();
    }

    @Override
    public List<ReleaseEntity> call() throws Exception {
        // The database and converters are fetched once, so every row is parsed with the same
        // converter instance.
        RoomDatabase database = dao.database;
        Converters __converters = dao.converters;
        Cursor cursor = DBUtil.query(database, statement, false);
        try {
            // Each lookup throws when the result lacks that column, so a query that leaves out
            // series_id or release_number fails here rather than on the first row.
            int useIndexOfReleaseId = CursorUtil.getColumnIndexOrThrow(cursor, "release_id");
            int useIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int useIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int useIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(cursor, "copyright");
            int useIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int useIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int useIndexOfOriginalTitle = CursorUtil.getColumnIndexOrThrow(cursor, "original_title");
            int useIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "release_date");
            int useIndexOfMediaAvailableFrom = CursorUtil.getColumnIndexOrThrow(cursor, "media_available_from");
            int useIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int useIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(cursor, "series_id");
            int useIndexOfSeriesEntry = CursorUtil.getColumnIndexOrThrow(cursor, "release_number");

            var result = new ArrayList<ReleaseEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String dReleaseId;
                // release_id, title and type are read without null checks and so are treated as
                // required; every other text column maps SQL NULL to null.
                dReleaseId = cursor.getString(useIndexOfReleaseId);
                final String dTitle;
                dTitle = cursor.getString(useIndexOfTitle);
                final String dContentType;
                dContentType = cursor.getString(useIndexOfContentType);
                final String dCopyright;
                if (cursor.isNull(useIndexOfCopyright)) {
                    dCopyright = null;
                } else {
                    dCopyright = cursor.getString(useIndexOfCopyright);
                }
                final String dDescription;
                if (cursor.isNull(useIndexOfDescription)) {
                    dDescription = null;
                } else {
                    dDescription = cursor.getString(useIndexOfDescription);
                }
                final String dLanguage;
                if (cursor.isNull(useIndexOfLanguage)) {
                    dLanguage = null;
                } else {
                    dLanguage = cursor.getString(useIndexOfLanguage);
                }
                final String dOriginalTitle;
                if (cursor.isNull(useIndexOfOriginalTitle)) {
                    dOriginalTitle = null;
                } else {
                    dOriginalTitle = cursor.getString(useIndexOfOriginalTitle);
                }
                final LocalDate dReleaseDate;
                final String tmpReleaseDate;
                if (cursor.isNull(useIndexOfReleaseDate)) {
                    tmpReleaseDate = null;
                } else {
                    tmpReleaseDate = cursor.getString(useIndexOfReleaseDate);
                }
                // The converter receives null when the column is NULL, so its own null handling
                // decides what a missing date becomes.
                dReleaseDate = __converters.parseLocalDate(tmpReleaseDate);
                final OffsetDateTime dMediaAvailableFrom;
                final String tmpMediaAvailableFrom;
                if (cursor.isNull(useIndexOfMediaAvailableFrom)) {
                    tmpMediaAvailableFrom = null;
                } else {
                    tmpMediaAvailableFrom = cursor.getString(useIndexOfMediaAvailableFrom);
                }
                // This follows the release date: the stored text, or null, is parsed into an
                // OffsetDateTime.
                dMediaAvailableFrom = __converters.parseOffsetDateTime(tmpMediaAvailableFrom);
                final String dUrl;
                if (cursor.isNull(useIndexOfUrl)) {
                    dUrl = null;
                } else {
                    dUrl = cursor.getString(useIndexOfUrl);
                }
                final SeriesEntryEntity dSeries;
                // The series is null only when both columns are NULL. A row with series_id set and
                // release_number NULL gives a series with a null entry number, and a row with only
                // release_number set still builds a series, reading series_id as it is.
                if (cursor.isNull(useIndexOfSeriesId) && cursor.isNull(useIndexOfSeriesEntry)) {
                    dSeries = null;
                } else {
                    final String tmpId;
                    tmpId = cursor.getString(useIndexOfSeriesId);
                    final Integer tmpSeriesEntry;
                    if (cursor.isNull(useIndexOfSeriesEntry)) {
                        tmpSeriesEntry = null;
                    } else {
                        // getInt is guarded so that a NULL number stays null rather than being
                        // converted to an int.
                        tmpSeriesEntry = cursor.getInt(useIndexOfSeriesEntry);
                    }
                    dSeries = new SeriesEntryEntity(tmpId, tmpSeriesEntry);
                }
                // Constructor arguments follow the read order, and several Strings sit next to
                // each other, so a swap would compile and quietly misplace data.
                result.add(new ReleaseEntity(dReleaseId, dTitle, dContentType, dCopyright, dDescription, dLanguage, dOriginalTitle, dReleaseDate, dMediaAvailableFrom, dUrl, dSeries));
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
