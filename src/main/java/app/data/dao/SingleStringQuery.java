package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Returns the text in column 0 of the first row, or null.
 */
public final class SingleStringQuery implements Callable<String> {
    public final ReleaseDaoImpl database;
    public final x1.b0_2 statement;

    public SingleStringQuery(ReleaseDaoImpl releaseDaoImpl, x1.b0_2 roomSQLiteQuery) {
        this.database = releaseDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final String call() throws Exception {
        Cursor query = z1.b_2.b(this.database.database, this.statement, false);
        try {
            // Both no row and a NULL first column give null.
            return (query.moveToFirst() && !query.isNull(0)) ? query.getString(0) : null;
        } finally {
            query.close();
            // s() runs after this single read, unlike the list queries that defer it to finalize.
            this.statement.s();
        }
    }
}
