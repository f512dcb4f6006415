/*
 * Reads every row of a release group query into ReleaseGroupEntity objects built from
 * reference_id, release_group_id, name and an optional description. The cursor closes after each
 * call while the query stays bound until finalization, so the callable can run many times.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ReleaseGroupEntity;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReleaseGroupListCallable implements Callable<List<ReleaseGroupEntity>> {
    public final RoomSQLiteQuery query;
    public final ReleaseGroupDaoImpl outer;

    public ReleaseGroupListCallable(ReleaseGroupDaoImpl outer, RoomSQLiteQuery query) {
        this.outer = outer;
        this.query = query;
    }

    @Override
    public final List<ReleaseGroupEntity> call() throws Exception {
        Cursor _cursor = DBUtil.query(this.outer.database, this.query, false);
        try {
            // A missing column name makes the lookup throw before any row is read.
            int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id");
            int _cursorIndexOfReleaseGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "release_group_id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            List<ReleaseGroupEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Only description may be NULL; the other three columns are read directly.
                _result.add(new ReleaseGroupEntity(_cursor.getLong(_cursorIndexOfReferenceId), _cursor.getString(_cursorIndexOfReleaseGroupId), _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription)));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Returning the query to Room's pool here, not in call, keeps it usable for repeated runs.
        this.query.release();
    }
}
