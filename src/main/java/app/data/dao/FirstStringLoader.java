package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * An empty result and a NULL first column both give null, so callers cannot tell them apart.
 */
public final class FirstStringLoader implements Callable {
    public final MediaProgressDaoImpl dao;

    public final x1.b0_2 statement;

    public FirstStringLoader(MediaProgressDaoImpl mediaProgressDaoImpl, x1.b0_2 query) {
        this.dao = mediaProgressDaoImpl;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        x1.x_2 roomDatabase = this.dao.database;
        x1.b0_2 query = this.statement;
        Cursor cursor = z1.b_2.b(roomDatabase, query, false);
        try {
            // First column of the first row, or null.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            // s() runs in finally after every call, not in finalize.
            query.s();
        }
    }
}
