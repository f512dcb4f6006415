/*
 * Runs the bound protection query and maps each cursor row to a ReleaseTechnicalProtectionEntity.
 * ReleaseProtectionDao wraps it in a Room Flow, which re-runs it when the
 * release_technical_protection table changes.
 */
package app.data;

import android.database.Cursor;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
public final class QueryProtectionsCallable implements Callable {
    public final ReleaseProtectionDao dao;
    public final RoomSQLiteQuery statement;

    public QueryProtectionsCallable(ReleaseProtectionDao releaseProtectionDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = releaseProtectionDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Indexes are looked up once by column name and throw if the result lacks either
            // column.
            int releaseIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "release_id");
            int protectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "protection");
            // Pre-sized to the row count; no matching rows yields an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new ReleaseTechnicalProtectionEntity(cursor.getString(releaseIdIndex), cursor.getString(protectionIndex)));
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor even when reading a row throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is reused on every Flow re-run, so it goes back to Room's query pool only when
        // this callable is garbage-collected.
        this.statement.release();
    }
}
