/*
 * Runs a TrackDao query and collects the first column of every row as a string, keeping cursor
 * order.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class IdListQuery2 implements Callable {
    public final TrackDao this$0;
    public final RoomSQLiteQuery val$_statement;

    public IdListQuery2(TrackDao trackDao, RoomSQLiteQuery statement) {
        this.this$0 = trackDao;
        this.val$_statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.this$0.database;
        RoomSQLiteQuery statement = this.val$_statement;
        Cursor cursor = DBUtil.query(roomDatabase, statement, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only column 0 is read, so the query's first selected column supplies the values;
                // a NULL there adds null to the list.
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            // The statement is released as soon as the cursor closes, so each instance runs its
            // query once, unlike the callables here that release in finalize.
            statement.release();
        }
    }
}
