package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Answers a yes/no query from the int in column 0 of the first row.
 */
public final class ExistsQuery3 implements Callable<Boolean> {
    public final ReleaseDao database;
    public final x1.b0_2 statement;

    public ExistsQuery3(ReleaseDao releaseDao, x1.b0_2 roomSQLiteQuery) {
        this.database = releaseDao;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Boolean call() throws Exception {
        Cursor query = z1.b_2.b(this.database.database, this.statement, false);
        try {
            // No row gives FALSE. Any nonzero value gives TRUE.
            return query.moveToFirst() ? Boolean.valueOf(query.getInt(0) != 0) : Boolean.FALSE;
        } finally {
            query.close();
            // s() runs right after the single read, so this instance's statement is used once.
            this.statement.s();
        }
    }
}
