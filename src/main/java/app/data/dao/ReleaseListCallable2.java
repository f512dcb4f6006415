/*
 * Turns each row of a bound release query into a ReleaseEntity, returning a list. Twelve columns
 * are located by name, text columns are read with NULL checks where nullable, and two date columns
 * go through Converters. series_id and release_number are folded into an optional
 * SeriesEntryEntity. The cursor is closed whether the read succeeds or throws. The query itself is
 * released only in finalize, so the same instance can run the query again.
 */
package app.data.dao;

import android.database.Cursor;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.data.ReleaseEntity;
import app.data.SeriesEntryEntity;
import converters.Converters;

public final class ReleaseListCallable2 implements Callable {
    public final ReleaseDao database;
    public final RoomSQLiteQuery statement;

    public ReleaseListCallable2(ReleaseDao releaseDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = releaseDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        ReleaseDao releaseDao = this.database;
        Cursor query = DBUtil.query(releaseDao.database, this.statement, false);
        try {
            // getColumnIndexOrThrow makes a missing column fail once up front rather than on every
            // row.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "release_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "copyright");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "description");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "language");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "original_title");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "release_date");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "media_available_from");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "url");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "series_id");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "release_number");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(columnIndex);
                String string2 = query.getString(columnIndex2);
                String string3 = query.getString(columnIndex3);
                String string4 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                String string5 = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                String string6 = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                String string7 = query.isNull(columnIndex7) ? null : query.getString(columnIndex7);
                String string8 = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                // getClass only dereferences the converters field, so a null converters fails
                // here; the parse methods themselves are static.
                Converters converters = releaseDao.converters;
                converters.getClass();
                // The raw text, possibly null, goes straight to the converter, which decides what
                // a null or malformed date becomes.
                LocalDate parseLocalDate = Converters.parseLocalDate(string8);
                String string9 = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                OffsetDateTime parseOffsetDateTime = Converters.parseOffsetDateTime(string9);
                String string10 = query.isNull(columnIndex10) ? null : query.getString(columnIndex10);
                // The series entry is null only when both columns are NULL. For example, series_id
                // "s1" with a NULL release_number gives SeriesEntryEntity("s1", null), and both
                // NULL gives null.
                SeriesEntryEntity seriesEntryEntity = (query.isNull(columnIndex11) && query.isNull(columnIndex12)) ? null : new SeriesEntryEntity(query.getString(columnIndex11), query.isNull(columnIndex12) ? null : Integer.valueOf(query.getInt(columnIndex12)));
                // Argument order must match the ReleaseEntity constructor; the url text comes
                // after the two parsed dates.
                arrayList.add(new ReleaseEntity(string, string2, string3, string4, string5, string6, string7, parseLocalDate, parseOffsetDateTime, string10, seriesEntryEntity));
            }
            query.close();
            return arrayList;
        } catch (Throwable th) {
            query.close();
            throw th;
        }
    }

    @Override
    public final void finalize() {
        // Releasing here rather than after each call keeps the bound query usable for every call
        // made on this instance.
        this.statement.release();
    }
}
