package app.data.dao;

import android.database.Cursor;

import app.data.ReleaseGenreEntity;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Lists every release_genre row the query returns. An empty result gives an empty list.
 */
public final class GenreListLoader implements Callable {
    public final GenreDaoImpl dao;

    public final x1.b0_2 statement;

    public GenreListLoader(GenreDaoImpl genreDaoImpl, x1.b0_2 query) {
        this.dao = genreDaoImpl;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = z1.b_2.b(this.dao.database, this.statement, false);
        try {
            int release_id = z1.a_2.b(cursor, "release_id");
            int genre = z1.a_2.b(cursor, "genre");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new ReleaseGenreEntity(cursor.getString(release_id), cursor.getString(genre)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * s() is deferred to finalize, so the statement outlives each call() run.
     */
    @Override
    public final void finalize() {
        this.statement.s();
    }
}
