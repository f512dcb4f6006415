/*
 * Runs a bound query against the actor DAO's database and turns each result row into a
 * ReleaseActorRecord. Each record pairs a release id and role with a nested ActorEntity. Column
 * positions are looked up by name once, before the row loop, and the cursor is closed on every
 * exit path.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ActorEntity;
import app.data.ReleaseActorRecord;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class CreditListQuery2 implements Callable<List<? extends ReleaseActorRecord>> {
    public final ActorDaoImpl database;
    public final RoomSQLiteQuery statement;

    public CreditListQuery2(ActorDaoImpl actorDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = actorDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<? extends ReleaseActorRecord> call() throws Exception {
        ArrayList arrayList;
        Cursor query = DBUtil.query(this.database.database, this.statement, false);
        try {
            // Each getColumnIndexOrThrow call throws if the query does not select a column with
            // that name, so all seven columns must be in the result set.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "release_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "role");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "actor_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sort_name");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "bio_summary");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "bio_content");
            // getCount only presizes the list, and an empty result returns an empty list.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(columnIndexOrThrow);
                String string2 = query.getString(columnIndexOrThrow2);
                String string3 = query.getString(columnIndexOrThrow3);
                String string4 = query.getString(columnIndexOrThrow4);
                // sort_name, bio_summary and bio_content are checked for NULL and passed on as
                // null. The first four columns are read without that check.
                String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                arrayList.add(new ReleaseActorRecord(string, string2, new ActorEntity(string3, string4, string5, string6, string7)));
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
