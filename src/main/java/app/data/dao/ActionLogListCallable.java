/*
 * Runs one bound Room query against the dao's database and turns every row into a
 * UserActionEntity, returning the rows as a list. Column positions are looked up by name once.
 * Each row then has its action text mapped to ActionType and its timestamp text parsed into an
 * OffsetDateTime. The query is released when call finishes, so each instance serves a single call.
 */
package app.data.dao;

import android.database.Cursor;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.data.UserActionEntity;
import app.download6.ActionType;
import converters.Converters;

public final class ActionLogListCallable implements Callable {
    public final UserActionDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ActionLogListCallable(UserActionDaoImpl userActionDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = userActionDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        UserActionEntity userActionEntity;
        Cursor query = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // getColumnIndexOrThrow fails at once if any of these four columns is missing from the
            // result set, instead of reading from a wrong index on every row.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "user_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "entity_id");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "action_type");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
            // The list is sized to the row count up front; an empty result returns an empty list,
            // not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(columnIndex);
                String string2 = query.getString(columnIndex2);
                ActionType stringToActionType = UserActionDaoImpl.stringToActionType(this.dao, query.getString(columnIndex3));
                // Only the timestamp column is checked for NULL here; user_id, entity_id and
                // action_type are read as they come.
                String string3 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                this.dao.converters.getClass();
                OffsetDateTime parseOffsetDateTime = Converters.parseOffsetDateTime(string3);
                // A null result from the converter aborts the whole read with
                // IllegalStateException. The finally block still closes the cursor and releases
                // the query.
                if (parseOffsetDateTime != null) {
                    userActionEntity = new UserActionEntity(string, string2, stringToActionType, parseOffsetDateTime);
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                }
                arrayList.add(userActionEntity);
            }
            return arrayList;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
