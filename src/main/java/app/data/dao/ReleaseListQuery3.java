/*
 * Reads release rows from the release DAO's database into ReleaseEntity objects. Stored date text
 * is parsed with Converters, and the series columns fold into an optional SeriesEntryEntity.
 * Column indices are resolved by name once. The cursor is closed on every exit, while the bound
 * statement is released only when this object is finalized.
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

public final class ReleaseListQuery3 implements Callable<List<? extends ReleaseEntity>> {
    public final ReleaseDao database;
    public final RoomSQLiteQuery statement;

    public ReleaseListQuery3(ReleaseDao releaseDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = releaseDao;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<? extends ReleaseEntity> call() throws Exception {
        ArrayList arrayList;
        ReleaseDao releaseDao = this.database;
        RoomDatabase roomDatabase = releaseDao.database;
        Converters converters = releaseDao.converters;
        Cursor query = DBUtil.query(roomDatabase, this.statement, false);
        try {
            // Each of the twelve lookups throws if the result lacks that column name, so the
            // SELECT must return all of them.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "release_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "copyright");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "description");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "language");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "original_title");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "release_date");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "media_available_from");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "url");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "series_id");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "release_number");
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // release_id, title and type are read without a NULL check. The other text columns
                // below turn SQL NULL into null.
                String string = query.getString(columnIndexOrThrow);
                String string2 = query.getString(columnIndexOrThrow2);
                String string3 = query.getString(columnIndexOrThrow3);
                String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                String string8 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                // getClass only forces a NullPointerException when the DAO's converters field is
                // null. parseLocalDate and parseOffsetDateTime are called statically.
                converters.getClass();
                // A NULL release_date reaches parseLocalDate as null, and media_available_from
                // reaches parseOffsetDateTime the same way on the next line.
                LocalDate parseLocalDate = Converters.parseLocalDate(string8);
                OffsetDateTime parseOffsetDateTime = Converters.parseOffsetDateTime(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                String string9 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                // A SeriesEntryEntity is built unless both series columns are NULL. series_id s1
                // with release_number NULL gives SeriesEntryEntity(s1, null), s1 with 4 gives
                // SeriesEntryEntity(s1, 4), and two NULLs give null. series_id itself is read
                // without a NULL check.
                SeriesEntryEntity seriesEntryEntity = (query.isNull(columnIndexOrThrow11) && query.isNull(columnIndexOrThrow12)) ? null : new SeriesEntryEntity(query.getString(columnIndexOrThrow11), query.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow12)));
                arrayList.add(new ReleaseEntity(string, string2, string3, string4, string5, string6, string7, parseLocalDate, parseOffsetDateTime, string9, seriesEntryEntity));
            }
        } finally {
            query.close();
        }
        return arrayList;
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
