/*
 * Maps each row of an alternate-release query into a ReleaseAlternateEntity holding the alternate
 * release id, the type and the source release id. Columns are found by name and all three are read
 * without null checks. The query is released only when this object is finalized, so the Callable
 * can be reused.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ReleaseAlternateEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ReleaseRelationsQuery implements Callable<List<ReleaseAlternateEntity>> {

    public final RoomSQLiteQuery statement;

    public ReleaseRelationsQuery(final ReleaseAlternateDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public final ReleaseAlternateDao_Impl dao;

    @Override
    public final void finalize() {
        statement.release();
    }

    @Override
    public List<ReleaseAlternateEntity> call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, statement, false);
        try {
            // Each lookup throws if the result set lacks that column, so the SQL must select
            // alternate_release_id, type and source_release_id.
            int useIndexOfAlternateRelease = CursorUtil.getColumnIndexOrThrow(cursor, "alternate_release_id");
            int useIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int useIndexOfForRelease = CursorUtil.getColumnIndexOrThrow(cursor, "source_release_id");

            var result = new ArrayList<ReleaseAlternateEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String dAlternateReleaseId;
                dAlternateReleaseId = cursor.getString(useIndexOfAlternateRelease);
                final String dType;
                dType = cursor.getString(useIndexOfType);
                final String dForReleaseId;
                dForReleaseId = cursor.getString(useIndexOfForRelease);
                // The source release id is read last and passed third, after the type.
                result.add(new ReleaseAlternateEntity(dAlternateReleaseId, dType, dForReleaseId));
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
