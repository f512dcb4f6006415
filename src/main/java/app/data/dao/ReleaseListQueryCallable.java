/*
 * Runs the owning release DAO's query and maps every row into a ReleaseEntity. Two text columns
 * are parsed into a LocalDate and an OffsetDateTime by the converter's static parsers. series_id
 * and release_number are combined into an optional SeriesEntryEntity. An empty result gives an
 * empty list. The cursor is closed after each call, while the pooled query is held until finalize,
 * so the callable can be run again.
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

public final class ReleaseListQueryCallable implements Callable {
    public final ReleaseDao owner;
    public final RoomSQLiteQuery query;

    public ReleaseListQueryCallable(ReleaseDao releaseDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = releaseDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Object call() throws Exception {
        Cursor cursorB;
        String str;
        RoomDatabase roomDatabase = this.owner.database;
        Converters converters = this.owner.converters;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        cursorB = DBUtil.query(roomDatabase, roomSQLiteQuery, false);

        try {
            // Twelve columns are resolved by name before iterating. A missing column throws before
            // any row is read.
            int i = CursorUtil.getColumnIndexOrThrow(cursorB, "release_id");
            int i2 = CursorUtil.getColumnIndexOrThrow(cursorB, "title");
            int i3 = CursorUtil.getColumnIndexOrThrow(cursorB, "type");
            int i4 = CursorUtil.getColumnIndexOrThrow(cursorB, "copyright");
            int i5 = CursorUtil.getColumnIndexOrThrow(cursorB, "description");
            int i6 = CursorUtil.getColumnIndexOrThrow(cursorB, "language");
            int i7 = CursorUtil.getColumnIndexOrThrow(cursorB, "original_title");
            int i8 = CursorUtil.getColumnIndexOrThrow(cursorB, "release_date");
            int i9 = CursorUtil.getColumnIndexOrThrow(cursorB, "media_available_from");
            int i10 = CursorUtil.getColumnIndexOrThrow(cursorB, "url");
            int i11 = CursorUtil.getColumnIndexOrThrow(cursorB, "series_id");
            int i12 = CursorUtil.getColumnIndexOrThrow(cursorB, "release_number");
            ArrayList arrayList = new ArrayList(cursorB.getCount());
            while (cursorB.moveToNext()) {
                String released_id = cursorB.getString(i);
                String title = cursorB.getString(i2);
                // release_id, title and type are read without null checks. The next four text
                // columns may be NULL and then become null.
                String value = cursorB.getString(i3);
                String string = cursorB.isNull(i4) ? null : cursorB.getString(i4);
                String string2 = cursorB.isNull(i5) ? null : cursorB.getString(i5);
                String language = cursorB.isNull(i6) ? null : cursorB.getString(i6);
                String originalTitle = cursorB.isNull(i7) ? null : cursorB.getString(i7);
                // str is reused for both date columns. Each column is read fresh just before its
                // parser, so a value from the release date never reaches the offset-time parse.
                str = cursorB.isNull(i8) ? null : cursorB.getString(i8);
                converters.getClass();
                // Only the instance is touched here; both parses are static calls.
                LocalDate localDate = Converters.parseLocalDate(str);

                str = cursorB.isNull(i9) ? null : cursorB.getString(i9);
                OffsetDateTime offsetDateTime = Converters.parseOffsetDateTime(str);

                String mediaLocation = cursorB.isNull(i10) ? null : cursorB.getString(i10);
                SeriesEntryEntity seriesEntryEntity = null;
                // A SeriesEntryEntity is built when either series column holds a value, and it is
                // null only when both are NULL. For example, series_id 'S1' with a NULL
                // release_number gives SeriesEntryEntity("S1", null). Inside the branch, series_id
                // is read without a null check.
                if(!cursorB.isNull(i11) || !cursorB.isNull(i12)) {
                    String seasonId = cursorB.getString(i11);
                    Integer releaseNumber = null;
                    if(!cursorB.isNull(i12)) {
                        // The number is boxed, so a NULL release_number stays null instead of
                        // becoming 0.
                        releaseNumber = Integer.valueOf(cursorB.getInt(i12));
                    }
                    seriesEntryEntity = new SeriesEntryEntity(seasonId, releaseNumber);
                }

                // Arguments are positional and must follow ReleaseEntity's constructor order, with
                // the series entry last.
                arrayList.add(new ReleaseEntity(released_id, title, value, string, string2, language, originalTitle, localDate, offsetDateTime, mediaLocation, seriesEntryEntity));
            }

            return arrayList;
        } finally {
            cursorB.close();
        }
    }

    @Override
    public void finalize() {
        this.query.release();
    }
}
