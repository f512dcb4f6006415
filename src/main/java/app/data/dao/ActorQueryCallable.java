/*
 * Runs a prepared Room query against the owning DAO's database and maps only the first row into an
 * ActorEntity. It returns null when the result has no rows. The cursor is closed after each call.
 * The pooled query is kept until this callable is finalized, so the same callable can run its
 * query more than once.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ActorEntity;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ActorQueryCallable implements Callable {
    public final ActorDaoImpl owner;

    public final RoomSQLiteQuery query;

    public ActorQueryCallable(ActorDaoImpl actorDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = actorDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Object call() throws Exception {
        ActorEntity actorEntity;
        // The finally block closes the cursor whether the mapping succeeds or throws. The query
        // itself is not released here.
        Cursor cursorB = DBUtil.query(this.owner.database, this.query, false);
        try {
            // Column positions are looked up by name once, before any row is read. A missing
            // column throws instead of reading the wrong position.
            int i = CursorUtil.getColumnIndexOrThrow(cursorB, "actor_id");
            int i2 = CursorUtil.getColumnIndexOrThrow(cursorB, "name");
            int i3 = CursorUtil.getColumnIndexOrThrow(cursorB, "sort_name");
            int i4 = CursorUtil.getColumnIndexOrThrow(cursorB, "bio_summary");
            int i5 = CursorUtil.getColumnIndexOrThrow(cursorB, "bio_content");
            // Any rows after the first are ignored.
            if (cursorB.moveToFirst()) {
                String actor_id = cursorB.getString(i);
                String name = cursorB.getString(i2);
                // sort_name, bio_summary and bio_content may be NULL and then become null.
                // actor_id and name are read without a null check.
                String sort_name = cursorB.isNull(i3) ? null : cursorB.getString(i3);
                String bio_summary = cursorB.isNull(i4) ? null : cursorB.getString(i4);
                String bio_content = cursorB.isNull(i5) ? null : cursorB.getString(i5);
                actorEntity = new ActorEntity(actor_id, name, sort_name, bio_summary, bio_content);
            } else {
                actorEntity = null;
            }
            return actorEntity;
        } finally {
            cursorB.close();
        }
    }

    @Override
    public void finalize() {
        // Returns the query to Room's pool once this callable is collected.
        this.query.release();
    }
}
