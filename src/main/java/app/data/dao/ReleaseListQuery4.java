package app.data.dao;

import android.database.Cursor;

import app.data.ReleaseEntity;
import app.data.SeriesEntryEntity;
import app.util2.CommonUtils;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row to a ReleaseEntity. An empty result gives an empty list, never null.
 */
public final class ReleaseListQuery4 implements Callable<List<? extends ReleaseEntity>> {
    public final x1.b0_2 sql;
    public final ReleaseDaoImpl dao;

    public ReleaseListQuery4(ReleaseDaoImpl dao, x1.b0_2 sql) {
        this.dao = dao;
        this.sql = sql;
    }

    // The query is reused by every run of this callable, so it is released only when the callable is collected.
    @Override
    public void finalize() {
        this.sql.s();
    }

    @Override
    public List<ReleaseEntity> call() throws Exception {
        CommonUtils converters = this.dao.converters;
        Cursor cursor = z1.b_2.b(this.dao.__db, this.sql, false);
        try {
            int releaseIdIndex = z1.a_2.b(cursor, "release_id");
            int titleIndex = z1.a_2.b(cursor, "title");
            int typeIndex = z1.a_2.b(cursor, "type");
            int copyrightIndex = z1.a_2.b(cursor, "copyright");
            int descriptionIndex = z1.a_2.b(cursor, "description");
            int languageIndex = z1.a_2.b(cursor, "language");
            int originalTitleIndex = z1.a_2.b(cursor, "original_title");
            int releaseDateIndex = z1.a_2.b(cursor, "release_date");
            int mediaAvailableFromIndex = z1.a_2.b(cursor, "media_available_from");
            int urlIndex = z1.a_2.b(cursor, "url");
            int seriesIdIndex = z1.a_2.b(cursor, "series_id");
            int releaseNumberIndex = z1.a_2.b(cursor, "release_number");
            // The row count only presizes the list.
            List<ReleaseEntity> releases = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String releaseId = cursor.getString(releaseIdIndex);
                String title = cursor.getString(titleIndex);
                String type = cursor.getString(typeIndex);
                String copyright = cursor.isNull(copyrightIndex) ? null : cursor.getString(copyrightIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String language = cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex);
                String originalTitle = cursor.isNull(originalTitleIndex) ? null : cursor.getString(originalTitleIndex);
                String releaseDateText = cursor.isNull(releaseDateIndex) ? null : cursor.getString(releaseDateIndex);
                // Dereferences the converters, so a null instance fails before any parsing. Both
                // dates are parsed by static helpers.
                converters.getClass();
                LocalDate releaseDate = CommonUtils.parseLocalDate(releaseDateText);
                String mediaAvailableFromText = cursor.isNull(mediaAvailableFromIndex) ? null : cursor.getString(mediaAvailableFromIndex);
                OffsetDateTime mediaAvailableFrom = CommonUtils.parseOffsetDateTime(mediaAvailableFromText);
                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                SeriesEntryEntity seriesEntryEntity;
                // The series entry is null only when both series_id and release_number are NULL. A
                // non-null value in either column is enough to build it.
                if (cursor.isNull(seriesIdIndex) && cursor.isNull(releaseNumberIndex)) {
                    seriesEntryEntity = null;
                } else {
                    String seriesId = cursor.getString(seriesIdIndex);
                    // release_number stays null when its column is NULL, so an entry can carry a
                    // series id with no number.
                    seriesEntryEntity = new SeriesEntryEntity(seriesId, cursor.isNull(releaseNumberIndex) ? null : Integer.valueOf(cursor.getInt(releaseNumberIndex)));
                }
                releases.add(new ReleaseEntity(releaseId, title, type, copyright, description, language, originalTitle, releaseDate, mediaAvailableFrom, url, seriesEntryEntity));
            }
            return releases;
        } finally {
            // Only the cursor is closed here; the query stays with this callable for later runs.
            cursor.close();
        }
    }
}
