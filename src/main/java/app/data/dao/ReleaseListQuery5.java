package app.data.dao;

import android.database.Cursor;

import app.data.ReleaseEntity;
import app.data.SeriesEntryEntity;
import app.util2.CommonUtils;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads every row of the given release statement into a list of ReleaseEntity. call() leaves the
 * statement alone and s() is called on it only in finalize(), so call() can run on the same
 * instance more than once.
 */
public final class ReleaseListQuery5 implements Callable {
    public final ReleaseDao this$0;
    public final x1.b0_2 val$_statement;

    public ReleaseListQuery5(ReleaseDao releaseDao, x1.b0_2 statement) {
        this.this$0 = releaseDao;
        this.val$_statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        ReleaseDao releaseDao = this.this$0;
        x1.x_2 database = releaseDao.database;
        Cursor cursor = z1.b_2.b(database, this.val$_statement, false);
        ArrayList list;
        try {
            // Column positions are looked up by name once, before any row is read, and reused for
            // every row.
            int releaseIdIndex = z1.a_2.b(cursor, "release_id");
            int titleIndex = z1.a_2.b(cursor, "title");
            int typeIndex = z1.a_2.b(cursor, "type");
            int copyrightIndex = z1.a_2.b(cursor, "copyright");
            int descriptionIndex = z1.a_2.b(cursor, "description");
            int languageIndex = z1.a_2.b(cursor, "language");
            int originalTitleIndex = z1.a_2.b(cursor, "original_title");
            int releaseDateIndex = z1.a_2.b(cursor, "release_date");
            int availableFromIndex = z1.a_2.b(cursor, "media_available_from");
            int urlIndex = z1.a_2.b(cursor, "url");
            int seriesIdIndex = z1.a_2.b(cursor, "series_id");
            int releaseNumberIndex = z1.a_2.b(cursor, "release_number");
            // An empty result gives an empty list, never null. The capacity is the row count, so
            // the list never grows while it fills.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String releaseId = cursor.getString(releaseIdIndex);
                String title = cursor.getString(titleIndex);
                String type = cursor.getString(typeIndex);
                // Declared inside the loop so that a release number from one row cannot carry over
                // into a later row whose release_number is NULL.
                Integer releaseNumber = null;
                String copyright = cursor.isNull(copyrightIndex) ? null : cursor.getString(copyrightIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String language = cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex);
                String originalTitle = cursor.isNull(originalTitleIndex) ? null : cursor.getString(originalTitleIndex);
                String releaseDateText = cursor.isNull(releaseDateIndex) ? null : cursor.getString(releaseDateIndex);
                // Both date columns are stored as text and parsed here. A NULL column reaches the
                // parser as null.
                LocalDate releaseDate = CommonUtils.parseLocalDate(releaseDateText);
                OffsetDateTime availableFrom = CommonUtils.parseOffsetDateTime(cursor.isNull(availableFromIndex) ? null : cursor.getString(availableFromIndex));
                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                SeriesEntryEntity series;
                // The series entry is only built when at least one of its columns is set
                if (cursor.isNull(seriesIdIndex) && cursor.isNull(releaseNumberIndex)) {
                    series = null;
                } else {
                    String seriesId = cursor.getString(seriesIdIndex);
                    if (!cursor.isNull(releaseNumberIndex)) {
                        releaseNumber = cursor.getInt(releaseNumberIndex);
                    }
                    // A row with series_id set but release_number NULL still gets a series entry,
                    // with a null number.
                    series = new SeriesEntryEntity(seriesId, releaseNumber);
                }
                list.add(new ReleaseEntity(releaseId, title, type, copyright, description, language, originalTitle, releaseDate, availableFrom, url, series));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * s() is called on the statement only here, when this object is finalized.
     */
    @Override
    public final void finalize() {
        this.val$_statement.s();
    }
}
