/*
 * Loads at most one ReleaseEntity from a ReleaseDao query, mapping text columns directly, the two
 * date columns through Converters, and the two series columns into an optional SeriesEntryEntity.
 * The bound statement stays held until the callable is finalized, so call may run repeatedly.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ReleaseEntity;
import app.data.SeriesEntryEntity;
import converters.Converters;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ReleaseByIdQuery implements Callable {
    public final ReleaseDao this$0;
    public final RoomSQLiteQuery val$_statement;

    public ReleaseByIdQuery(ReleaseDao releaseDao, RoomSQLiteQuery statement) {
        this.this$0 = releaseDao;
        this.val$_statement = statement;
    }

    // Returns the first matching release, or null when there is none
    @Override
    public final Object call() throws Exception {
        ReleaseDao releaseDao = this.this$0;
        RoomDatabase database = releaseDao.database;
        Cursor cursor = DBUtil.query(database, this.val$_statement, false);
        Object result;
        try {
            // Every index is resolved by column name before the row is read; a column missing from
            // the result throws IllegalArgumentException before any entity is built.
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
            // Only the first row is mapped; any further rows the query returns are ignored.
            boolean hasRow = cursor.moveToFirst();
            Integer releaseNumber = null;
            // result stays null when the cursor is empty, and that null is what call returns.
            result = null;
            if (hasRow) {
                // release_id, title and type are read with no NULL check, unlike the optional text
                // columns that follow.
                String releaseId = cursor.getString(releaseIdIndex);
                String title = cursor.getString(titleIndex);
                String type = cursor.getString(typeIndex);
                String copyright = cursor.isNull(copyrightIndex) ? null : cursor.getString(copyrightIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String language = cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex);
                String originalTitle = cursor.isNull(originalTitleIndex) ? null : cursor.getString(originalTitleIndex);
                // Dates are stored as text and parsed by Converters into LocalDate and
                // OffsetDateTime; a NULL column hands null to the converter.
                String releaseDateText = cursor.isNull(releaseDateIndex) ? null : cursor.getString(releaseDateIndex);
                LocalDate releaseDate = Converters.parseLocalDate(releaseDateText);
                OffsetDateTime availableFrom = Converters.parseOffsetDateTime(cursor.isNull(availableFromIndex) ? null : cursor.getString(availableFromIndex));
                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                SeriesEntryEntity series;
                // The series entry is only built when at least one of its columns is set
                if (cursor.isNull(seriesIdIndex) && cursor.isNull(releaseNumberIndex)) {
                    series = null;
                } else {
                    // seriesId is read without a NULL check. For example, series_id "s1" with
                    // release_number NULL yields SeriesEntryEntity("s1", null), while
                    // release_number 3 yields SeriesEntryEntity("s1", 3).
                    String seriesId = cursor.getString(seriesIdIndex);
                    if (!cursor.isNull(releaseNumberIndex)) {
                        // getInt gives a primitive that is boxed into releaseNumber; when the
                        // column is NULL the field stays null.
                        releaseNumber = cursor.getInt(releaseNumberIndex);
                        result = releaseNumber;
                    }
                    series = new SeriesEntryEntity(seriesId, releaseNumber);
                }
                // Assigned last, replacing any earlier value of result, so a found row always
                // returns a ReleaseEntity.
                result = new ReleaseEntity(releaseId, title, type, copyright, description, language, originalTitle, releaseDate, availableFrom, url, series);
            }
        } finally {
            // The cursor is closed whether mapping succeeds or throws; the statement is not
            // released here.
            cursor.close();
        }
        return result;
    }

    @Override
    public final void finalize() {
        // Hands the statement back to Room only when the callable itself is collected.
        this.val$_statement.release();
    }
}
