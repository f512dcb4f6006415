/*
 * Runs a credits query and turns each row into a ReleaseActorRecord, pairing the row's release_id
 * and role with an ActorEntity built from the actor columns. The query is kept for the life of
 * this Callable and released only in finalize, so call can run the same query several times, each
 * time with a fresh cursor.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ActorEntity;
import app.data.ReleaseActorRecord;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
public final class CreditListQuery implements Callable {
    public final ActorDaoImpl dao;
    public final RoomSQLiteQuery query;

    public CreditListQuery(ActorDaoImpl actordaoimpl, RoomSQLiteQuery roomsqlitequery) {
        this.dao = actordaoimpl;
        this.query = roomsqlitequery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
        	// Read column indices once before the loop
            int ReleaseIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "release_id");
            int RoleCol = CursorUtil.getColumnIndexOrThrow(cursor, "role");
            int ActorIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "actor_id");
            int NameCol = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int SortNameCol = CursorUtil.getColumnIndexOrThrow(cursor, "sort_name");
            int BioSummaryCol = CursorUtil.getColumnIndexOrThrow(cursor, "bio_summary");
            int BioContentCol = CursorUtil.getColumnIndexOrThrow(cursor, "bio_content");
            // The list is sized to the row count up front. An empty result gives an empty list,
            // never null.
            ArrayList<ReleaseActorRecord> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String releaseId = cursor.getString(ReleaseIdCol);
                String role = cursor.getString(RoleCol);
                String actorId = cursor.getString(ActorIdCol);
                String name = cursor.getString(NameCol);
                // Only the three actor detail columns are null-checked; release_id, role, actor_id
                // and name are read directly.
                String sortName = cursor.isNull(SortNameCol) ? null : cursor.getString(SortNameCol);
                String bioSummary = cursor.isNull(BioSummaryCol) ? null : cursor.getString(BioSummaryCol);
                String bioContent = cursor.isNull(BioContentCol) ? null : cursor.getString(BioContentCol);
                ActorEntity actor = new ActorEntity(actorId, name, sortName, bioSummary, bioContent);
                result.add(new ReleaseActorRecord(releaseId, role, actor));
            }
            return result;
        } finally {
            // Closing in finally releases the cursor even when a column lookup or a constructor
            // throws. The query itself stays acquired for later calls.
            cursor.close();
        }
    }
}
