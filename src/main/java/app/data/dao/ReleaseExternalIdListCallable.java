/*
 * Reads every row of a bound query into ReleaseExternalIdEntity objects built from three named
 * columns. The cursor is closed on success and on failure. The query is released only in finalize,
 * so one instance can run the same query on repeated calls.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.data.ReleaseExternalIdEntity;

public final class ReleaseExternalIdListCallable implements Callable {
    public final ReleaseExternalIdDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ReleaseExternalIdListCallable(ReleaseExternalIdDaoImpl reference, RoomSQLiteQuery statement) {
        this.dao = reference;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor query = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Missing columns throw here, before any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "release_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "release_external_id");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "release_external_id_type");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // None of the three columns is checked for NULL; each value is passed to the
                // entity as getString returns it.
                arrayList.add(new ReleaseExternalIdEntity(query.getString(columnIndex), query.getString(columnIndex2), query.getString(columnIndex3)));
            }
            // Closing on both the success path and in the catch block gives the same effect as a
            // finally block.
            query.close();
            return arrayList;
        } catch (Throwable th) {
            query.close();
            throw th;
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
