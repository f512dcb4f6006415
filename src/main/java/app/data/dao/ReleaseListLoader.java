/*
 * Maps every row of a release query into a list of ReleaseEntity. Stored text dates are converted
 * into LocalDate and OffsetDateTime values, and the series columns are grouped into an optional
 * SeriesEntryEntity. The cursor is closed after each call while the query stays acquired, so the
 * loader can run repeatedly, and finalize releases the query.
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

public final class ReleaseListLoader implements Callable {
    public final ReleaseDao dao;

    public final RoomSQLiteQuery statement;

    public ReleaseListLoader(ReleaseDao releaseDao, RoomSQLiteQuery query) {
        this.dao = releaseDao;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        SeriesEntryEntity seriesEntryEntity;
        RoomDatabase roomDatabase = this.dao.database;
        Cursor cursor = DBUtil.query(roomDatabase, this.statement, false);
        try {
            // Twelve columns are resolved by name, and a missing one throws before any row is
            // read.
            int release_id = CursorUtil.getColumnIndexOrThrow(cursor, "release_id");
            int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int copyright = CursorUtil.getColumnIndexOrThrow(cursor, "copyright");
            int description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int language = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int original_title = CursorUtil.getColumnIndexOrThrow(cursor, "original_title");
            int release_date = CursorUtil.getColumnIndexOrThrow(cursor, "release_date");
            int media_available_from = CursorUtil.getColumnIndexOrThrow(cursor, "media_available_from");
            int url = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int series_id = CursorUtil.getColumnIndexOrThrow(cursor, "series_id");
            int release_number = CursorUtil.getColumnIndexOrThrow(cursor, "release_number");
            // The list is sized to the row count up front, and an empty result gives an empty
            // list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Id, title and type are read without NULL checks, while the remaining text
                // columns map NULL to null.
                String releaseId = cursor.getString(release_id);
                String releaseTitle = cursor.getString(title);
                String releaseType = cursor.getString(type);
                String copyrightText = cursor.isNull(copyright) ? null : cursor.getString(copyright);
                String descriptionText = cursor.isNull(description) ? null : cursor.getString(description);
                String languageCode = cursor.isNull(language) ? null : cursor.getString(language);
                String originalTitle = cursor.isNull(original_title) ? null : cursor.getString(original_title);
                String releaseDateText = cursor.isNull(release_date) ? null : cursor.getString(release_date);
                // release_date becomes a LocalDate and media_available_from becomes an
                // OffsetDateTime, both converted by Converters from stored text.
                LocalDate releaseDate = Converters.toLocalDate(releaseDateText);
                String availableFromText = cursor.isNull(media_available_from) ? null : cursor.getString(media_available_from);
                OffsetDateTime availableFrom = Converters.toOffsetDateTime(availableFromText);
                String releaseUrl = cursor.isNull(url) ? null : cursor.getString(url);
                // The series entry is left null only when both columns are NULL. A series_id of
                // "s1" with a NULL release_number gives an entry of ("s1", null). A NULL series_id
                // with a release_number of 3 still builds an entry, reading series_id through
                // getString with no NULL check.
                if (cursor.isNull(series_id) && cursor.isNull(release_number)) {
                    seriesEntryEntity = null;
                } else {
                    seriesEntryEntity = new SeriesEntryEntity(cursor.getString(series_id), cursor.isNull(release_number) ? null : Integer.valueOf(cursor.getInt(release_number)));
                }
                // Arguments follow the ReleaseEntity constructor order and end with the optional
                // series entry.
                arrayList.add(new ReleaseEntity(releaseId, releaseTitle, releaseType, copyrightText, descriptionText, languageCode, originalTitle, releaseDate, availableFrom, releaseUrl, seriesEntryEntity));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
