/*
 * Runs a prepared release query and maps each row, in cursor order, to a ReleaseEntity, returning
 * an empty list when there are no rows. Text columns that may be NULL are checked first so they
 * stay null. release_date and media_available_from pass through Converters to become LocalDate and
 * OffsetDateTime values. The two series columns form a nested SeriesEntryEntity that exists only
 * when at least one of them has a value. The cursor is closed after reading, and the query is
 * released in finalize.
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

public final class ReleaseListFetcher implements Callable<List<ReleaseEntity>> {
    public final RoomSQLiteQuery roomParams;
    public final ReleaseDao owner;

    public ReleaseListFetcher(final ReleaseDao owner, final RoomSQLiteQuery roomParams) {
        this.owner = owner;
        this.roomParams = roomParams;
    }

    @Override
    public final List<ReleaseEntity> call() throws Exception {
        RoomDatabase db = this.owner.database;
        Converters converters = this.owner.converters;

        Cursor c1 = DBUtil.query(db, roomParams, false);
        try {
            // Indices are fetched once before the loop rather than for each row, and a missing
            // column throws before any row is mapped.
            int index_son_1 = CursorUtil.getColumnIndexOrThrow(c1, "release_id");
            int index_son_2 = CursorUtil.getColumnIndexOrThrow(c1, "title");
            int index_son_3 = CursorUtil.getColumnIndexOrThrow(c1, "type");
            int index_son_4 = CursorUtil.getColumnIndexOrThrow(c1, "copyright");
            int index_son_5 = CursorUtil.getColumnIndexOrThrow(c1, "description");
            int index_son_6 = CursorUtil.getColumnIndexOrThrow(c1, "language");
            int index_son_7 = CursorUtil.getColumnIndexOrThrow(c1, "original_title");
            int index_son_8 = CursorUtil.getColumnIndexOrThrow(c1, "release_date");
            int index_son_9 = CursorUtil.getColumnIndexOrThrow(c1, "media_available_from");
            int index_son_10 = CursorUtil.getColumnIndexOrThrow(c1, "url");
            int index_son_11 = CursorUtil.getColumnIndexOrThrow(c1, "series_id");
            int index_son_12 = CursorUtil.getColumnIndexOrThrow(c1, "release_number");

            // The row count sets the list's starting capacity, so a 10-row result is collected
            // without regrowth.
            final ArrayList<ReleaseEntity> result = new ArrayList<ReleaseEntity>(c1.getCount());
            while (c1.moveToNext()) {
                // release_id, title and type are read without null checks, unlike the optional
                // columns after them.
                final String id = c1.getString(index_son_1);
                final String title = c1.getString(index_son_2);
                final String type = c1.getString(index_son_3);

                final String copyright;
                if (c1.isNull(index_son_4)) {
                    copyright = null;
                } else {
                    copyright = c1.getString(index_son_4);
                }

                final String description;
                if (c1.isNull(index_son_5)) {
                    description = null;
                } else {
                    description = c1.getString(index_son_5);
                }

                final String language;
                if (c1.isNull(index_son_6)) {
                    language = null;
                } else {
                    language = c1.getString(index_son_6);
                }

                final String originalTitle;
                if (c1.isNull(index_son_7)) {
                    originalTitle = null;
                } else {
                    originalTitle = c1.getString(index_son_7);
                }

                final String _tmp_7;
                if (c1.isNull(index_son_8)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = c1.getString(index_son_8);
                }

                // getClass acts as a null check on the owner's converters and throws
                // NullPointerException when it is null. The conversions below are static calls.
                converters.getClass();

                // The date text is passed to the parser as it is, which is null when the column is
                // NULL.
                final LocalDate releaseDate = Converters.parseLocalDate(_tmp_7);
                final String _tmp_8;
                if (c1.isNull(index_son_9)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = c1.getString(index_son_9);
                }

                final OffsetDateTime mediaAvailableFrom = Converters.parseOffsetDateTime(_tmp_8);
                final String releaseUrl;
                if (c1.isNull(index_son_10)) {
                    releaseUrl = null;
                } else {
                    releaseUrl = c1.getString(index_son_10);
                }

                final SeriesEntryEntity series;
                // A series entry is built when either column is non-NULL. For example, a set
                // series_id with a NULL release_number gives a SeriesEntryEntity whose number is
                // null. When both columns are NULL, the series itself is null rather than an empty
                // entry.
                if (!c1.isNull(index_son_11) || !c1.isNull(index_son_12)) {
                    String seriesId;
                    if (c1.isNull(index_son_11)) {
                        seriesId = null;
                    } else {
                        seriesId = c1.getString(index_son_11);
                    }

                    final Integer releaseNumber;
                    if (c1.isNull(index_son_12)) {
                        releaseNumber = null;
                    } else {
                        // The release number is boxed so that NULL stays null rather than becoming
                        // 0.
                        releaseNumber = c1.getInt(index_son_12);
                    }

                    series = new SeriesEntryEntity(seriesId, releaseNumber);
                } else {
                    series = null;
                }

                ReleaseEntity item = new ReleaseEntity(id, title, type, copyright, description, language, originalTitle, releaseDate, mediaAvailableFrom, releaseUrl, series);
                result.add(item);
            }
            return result;
        } finally {
            c1.close();
        }
    }

    @Override
    public final void finalize() {
        roomParams.release();
    }
}
