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
 * Maps each row to a ReleaseEntity and attaches series data only when a series column is set.
 */
public final class ReleaseListQueryCallable implements Callable {
    public final ReleaseDao owner;
    public final x1.b0_2 query;

    public ReleaseListQueryCallable(ReleaseDao releaseDao, x1.b0_2 roomSQLiteQuery) {
        this.owner = releaseDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Object call() throws Exception {
        Cursor cursorB;
        String str;
        x1.x_2 roomDatabase = this.owner.database;
        CommonUtils commonUtils = this.owner.converters;
        x1.b0_2 roomSQLiteQuery = this.query;
        cursorB = z1.b_2.b(roomDatabase, roomSQLiteQuery, false);

        try {
            int i = z1.a_2.b(cursorB, "release_id");
            int i2 = z1.a_2.b(cursorB, "title");
            int i3 = z1.a_2.b(cursorB, "type");
            int i4 = z1.a_2.b(cursorB, "copyright");
            int i5 = z1.a_2.b(cursorB, "description");
            int i6 = z1.a_2.b(cursorB, "language");
            int i7 = z1.a_2.b(cursorB, "original_title");
            int i8 = z1.a_2.b(cursorB, "release_date");
            int i9 = z1.a_2.b(cursorB, "media_available_from");
            int i10 = z1.a_2.b(cursorB, "url");
            int i11 = z1.a_2.b(cursorB, "series_id");
            int i12 = z1.a_2.b(cursorB, "release_number");
            ArrayList arrayList = new ArrayList(cursorB.getCount());
            while (cursorB.moveToNext()) {
                // release_id, title and type are read with no NULL check. The remaining text
                // columns map NULL to null.
                String released_id = cursorB.getString(i);
                String title = cursorB.getString(i2);
                String value = cursorB.getString(i3);
                String string = cursorB.isNull(i4) ? null : cursorB.getString(i4);
                String string2 = cursorB.isNull(i5) ? null : cursorB.getString(i5);
                String language = cursorB.isNull(i6) ? null : cursorB.getString(i6);
                String originalTitle = cursorB.isNull(i7) ? null : cursorB.getString(i7);
                str = cursorB.isNull(i8) ? null : cursorB.getString(i8);
                // getClass() only throws NullPointerException on a null converters. Both date
                // parsers are static calls.
                commonUtils.getClass();
                LocalDate localDate = CommonUtils.parseLocalDate(str);

                // str is reused for the second date. The first parse consumes it before it is
                // overwritten.
                str = cursorB.isNull(i9) ? null : cursorB.getString(i9);
                OffsetDateTime offsetDateTime = CommonUtils.parseOffsetDateTime(str);

                String mediaLocation = cursorB.isNull(i10) ? null : cursorB.getString(i10);
                SeriesEntryEntity seriesEntryEntity = null;
                // An entry is built if either series_id or release_number is non-NULL. For
                // example, series_id NULL with release_number 3 still yields an entry, with
                // seasonId read by getString. Both NULL leaves it null.
                if(!cursorB.isNull(i11) || !cursorB.isNull(i12)) {
                    String seasonId = cursorB.getString(i11);
                    Integer releaseNumber = null;
                    if(!cursorB.isNull(i12)) {
                        // A NULL release_number stays null rather than becoming 0 through getInt.
                        releaseNumber = Integer.valueOf(cursorB.getInt(i12));
                    }
                    seriesEntryEntity = new SeriesEntryEntity(seasonId, releaseNumber);
                }

                arrayList.add(new ReleaseEntity(released_id, title, value, string, string2, language, originalTitle, localDate, offsetDateTime, mediaLocation, seriesEntryEntity));
            }

            return arrayList;
        } finally {
            cursorB.close();
        }
    }

    @Override
    public void finalize() {
        this.query.s();
    }
}
