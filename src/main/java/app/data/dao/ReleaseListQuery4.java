/*
 * Turns every row of a prepared release query into a ReleaseEntity and returns them as a list,
 * which is empty when no rows match. Plain text columns are copied, while Converters parses
 * release_date into a LocalDate and media_available_from into an OffsetDateTime. The two series
 * columns are folded into an optional SeriesEntryEntity. call closes only the cursor, so the same
 * callable can be run repeatedly.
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

public final class ReleaseListQuery4 implements Callable<List<? extends ReleaseEntity>> {
    public final RoomSQLiteQuery sql;
    public final ReleaseDao dao;

    public ReleaseListQuery4(ReleaseDao dao, RoomSQLiteQuery sql) {
        this.dao = dao;
        this.sql = sql;
    }

    // The query is reused by every run of this callable, so it is released only when the callable is collected.
    @Override
    public void finalize() {
        this.sql.release();
    }

    @Override
    public List<ReleaseEntity> call() throws Exception {
        Converters converters = this.dao.converters;
        Cursor cursor = DBUtil.query(this.dao.database, this.sql, false);
        try {
            // Indexes are looked up once per call, before the loop, and reused for each row; a
            // missing column throws before any row is read.
            int releaseIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "release_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int copyrightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "copyright");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int originalTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_title");
            int releaseDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "release_date");
            int mediaAvailableFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_available_from");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "series_id");
            int releaseNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "release_number");
            // The list is sized to the row count so it does not grow while being filled.
            List<ReleaseEntity> releases = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String releaseId = cursor.getString(releaseIdIndex);
                // release_id, title and type are read without an isNull check; the other text
                // columns map NULL to null.
                String title = cursor.getString(titleIndex);
                String type = cursor.getString(typeIndex);
                String copyright = cursor.isNull(copyrightIndex) ? null : cursor.getString(copyrightIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String language = cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex);
                String originalTitle = cursor.isNull(originalTitleIndex) ? null : cursor.getString(originalTitleIndex);
                String releaseDateText = cursor.isNull(releaseDateIndex) ? null : cursor.getString(releaseDateIndex);
                converters.getClass();
                LocalDate releaseDate = Converters.parseLocalDate(releaseDateText);
                String mediaAvailableFromText = cursor.isNull(mediaAvailableFromIndex) ? null : cursor.getString(mediaAvailableFromIndex);
                OffsetDateTime mediaAvailableFrom = Converters.parseOffsetDateTime(mediaAvailableFromText);
                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                SeriesEntryEntity seriesEntryEntity;
                // A series entry exists when either series column is non-NULL. For example,
                // series_id 'S1' with release_number NULL gives SeriesEntryEntity('S1', null),
                // while two NULLs give no entry at all.
                if (cursor.isNull(seriesIdIndex) && cursor.isNull(releaseNumberIndex)) {
                    seriesEntryEntity = null;
                } else {
                    // series_id is read without an isNull check, unlike release_number.
                    String seriesId = cursor.getString(seriesIdIndex);
                    seriesEntryEntity = new SeriesEntryEntity(seriesId, cursor.isNull(releaseNumberIndex) ? null : Integer.valueOf(cursor.getInt(releaseNumberIndex)));
                }
                // The constructor arguments follow the column lookup order, with the series entry
                // last.
                releases.add(new ReleaseEntity(releaseId, title, type, copyright, description, language, originalTitle, releaseDate, mediaAvailableFrom, url, seriesEntryEntity));
            }
            return releases;
        } finally {
            cursor.close();
        }
    }
}
