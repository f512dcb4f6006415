/*
 * Runs a prepared Room query over releases and maps every row to a ReleaseEntity, returning them
 * as a list in cursor order. The DAO supplies both the database and the Converters that turn
 * stored date text into LocalDate and OffsetDateTime. The two series columns are folded into one
 * optional SeriesEntryEntity. The query is released only in finalize, so call can be repeated
 * until the callable is collected.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.ReleaseEntity;
import app.data.SeriesEntryEntity;
import converters.Converters;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ReleaseListCallable3 implements Callable {
    public final ReleaseDao dao;
    public final RoomSQLiteQuery statement;

    /**
     * Both the DAO and the query are kept for every later call; the query stays bound until
     * finalize.
     */
    public ReleaseListCallable3(ReleaseDao releaseDaoDeps, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = releaseDaoDeps;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        ReleaseDao releaseDaoDeps = this.dao;
        RoomDatabase roomDatabase = releaseDaoDeps.database;
        // The converters come from the DAO so that date parsing matches however the dates were
        // written.
        Converters converters = releaseDaoDeps.converters;
        Cursor query = DBUtil.query(roomDatabase, this.statement, false);
        try {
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
            // Sizing the list from the row count avoids regrowing it while rows are added.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // release_id, title and type are read with no null check, so these columns are
                // treated as always set.
                String string = query.getString(columnIndexOrThrow);
                String string2 = query.getString(columnIndexOrThrow2);
                String string3 = query.getString(columnIndexOrThrow3);
                String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                // Null date columns pass null to the converters, so the converters decide what an
                // absent date becomes.
                LocalDate parseLocalDate = converters.parseLocalDate(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                OffsetDateTime parseOffsetDateTime = converters.parseOffsetDateTime(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                String string8 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                // Series info is left out only when both series columns are null
                SeriesEntryEntity seriesEntryEntity = (query.isNull(columnIndexOrThrow11) && query.isNull(columnIndexOrThrow12)) ? null : new SeriesEntryEntity(query.getString(columnIndexOrThrow11), query.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow12)));
                // The constructor arguments follow the column order above, with the two series
                // columns folded into one entry at the end.
                ReleaseEntity releaseEntity = new ReleaseEntity(string, string2, string3, string4, string5, string6, string7, parseLocalDate, parseOffsetDateTime, string8, seriesEntryEntity);
                arrayList.add(releaseEntity);
            }
            return arrayList;
        } finally {
            // The cursor is closed even if a column lookup or a converter throws.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // The query goes back to Room's pool only when this callable is garbage-collected.
        this.statement.release();
    }
}
