package app.data.dao;

import android.database.Cursor;

import app.data.ActorEntity;

import java.util.concurrent.Callable;

public final class ActorQueryCallable implements Callable {
    public final ActorDaoImpl owner;

    public final x1.b0_2 query;

    public ActorQueryCallable(ActorDaoImpl actorDaoImpl, x1.b0_2 roomSQLiteQuery) {
        this.owner = actorDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Object call() throws Exception {
        ActorEntity actorEntity;
        Cursor cursorB = z1.b_2.b(this.owner.db, this.query, false);
        try {
            int i = z1.a_2.b(cursorB, "actor_id");
            int i2 = z1.a_2.b(cursorB, "name");
            int i3 = z1.a_2.b(cursorB, "sort_name");
            int i4 = z1.a_2.b(cursorB, "bio_summary");
            int i5 = z1.a_2.b(cursorB, "bio_content");
            // Only the first row is read; further rows are ignored. With no row, the result is
            // null.
            if (cursorB.moveToFirst()) {
                // actor_id and name are read without a NULL check. sort_name and both bio columns
                // map NULL to null.
                String actor_id = cursorB.getString(i);
                String name = cursorB.getString(i2);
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
        // s() waits for finalization, so call() itself leaves the query as it is.
        this.query.s();
    }
}
