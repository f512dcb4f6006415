/*
 * Reads all rows of a ReleaseDao query into ReleaseEntity objects, one per row in cursor order,
 * returning an empty list when nothing matches. Nullable text columns map NULL to null, dates are
 * parsed by Converters, and series data becomes a SeriesEntryEntity only when present; the
 * statement is released in finalize so call may be repeated.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ReleaseEntity;
import app.data.SeriesEntryEntity;
import converters.Converters;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ReleaseListQueryAll implements Callable {
    public final ReleaseDao this$0;
    public final RoomSQLiteQuery val$_statement;

    public ReleaseListQueryAll(ReleaseDao releaseDao, RoomSQLiteQuery statement) {
        this.this$0 = releaseDao;
        this.val$_statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        ReleaseDao releaseDao = this.this$0;
        RoomDatabase database = releaseDao.database;
        Cursor cursor = DBUtil.query(database, this.val$_statement, false);
        ArrayList list;
        try {
            // Each column is located by name once before iterating; if one is absent the call
            // throws before any row is read.
            int releaseIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "release_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int copyrightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "copyright");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int originalTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_title");
            int releaseDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "release_date");
            int availableFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_available_from");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "series_id");
            int releaseNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "release_number");
            // Initial capacity equals the row count, so the list never resizes while rows are
            // added.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // These three columns are read directly, with no NULL check.
                String releaseId = cursor.getString(releaseIdIndex);
                String title = cursor.getString(titleIndex);
                String type = cursor.getString(typeIndex);
                // Reset to null for every row so a value read for one release never reaches the
                // next one.
                Integer releaseNumber = null;
                String copyright = cursor.isNull(copyrightIndex) ? null : cursor.getString(copyrightIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String language = cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex);
                String originalTitle = cursor.isNull(originalTitleIndex) ? null : cursor.getString(originalTitleIndex);
                String releaseDateText = cursor.isNull(releaseDateIndex) ? null : cursor.getString(releaseDateIndex);
                // Date strings become LocalDate and OffsetDateTime through Converters; NULL
                // columns arrive there as null.
                LocalDate releaseDate = Converters.parseLocalDate(releaseDateText);
                OffsetDateTime availableFrom = Converters.parseOffsetDateTime(cursor.isNull(availableFromIndex) ? null : cursor.getString(availableFromIndex));
                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                SeriesEntryEntity series;
                // The series entry is only built when at least one of its columns is set
                if (cursor.isNull(seriesIdIndex) && cursor.isNull(releaseNumberIndex)) {
                    series = null;
                } else {
                    // For example, series_id "s7" with release_number NULL gives
                    // SeriesEntryEntity("s7", null); series_id NULL with release_number NULL gives
                    // no series at all.
                    String seriesId = cursor.getString(seriesIdIndex);
                    if (!cursor.isNull(releaseNumberIndex)) {
                        releaseNumber = cursor.getInt(releaseNumberIndex);
                    }
                    series = new SeriesEntryEntity(seriesId, releaseNumber);
                }
                list.add(new ReleaseEntity(releaseId, title, type, copyright, description, language, originalTitle, releaseDate, availableFrom, url, series));
            }
        } finally {
            // The cursor is always closed here, even when building an entity throws.
            cursor.close();
        }
        return list;
    }

    @Override
    public final void finalize() {
        // Releasing the statement only when the callable is collected keeps its bound arguments
        // available to each call.
        this.val$_statement.release();
    }
}
