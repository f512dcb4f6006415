package app.data.dao;

import android.database.Cursor;

import app.data.NorleRelEntity;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Reads the banner_group row selected by its id, or null when there is none. The statement is
 * released when this object is finalized, as the flow re-runs the query on every change.
 */
public final class NorleRelQuery implements Callable<NorleRelEntity> {
    public final NorleRelDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public NorleRelQuery(NorleRelDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final NorleRelEntity call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            int referenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference_id");
            int norleRelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "banner_group_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new NorleRelEntity(cursor.getLong(referenceIdIndex), cursor.getString(norleRelIdIndex), cursor.getString(nameIndex));
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
