package dbsupport;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs migration statements one after another, in the order given.
 */
public final class SqlHelper {
    private SqlHelper() {
    }

    public static void execute(SupportSQLiteDatabase database, String... statements) {
        for (String statement : statements) {
            database.execSQL(statement);
        }
    }
}
