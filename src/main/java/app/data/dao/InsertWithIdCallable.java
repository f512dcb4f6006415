/*
 * Binds five values to the media progress DAO's shared update-local-position statement, runs it in
 * a transaction and returns the number of rows it changed.
 */
package app.data.dao;

import converters.Converters;

import java.time.OffsetDateTime;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertWithIdCallable implements Callable {
    public final Integer id;
    public final MediaProgressDaoImpl dao;
    public final OffsetDateTime dateTime;
    public final String releaseGroupId;
    public final String releaseId;
    public final String value;

    public InsertWithIdCallable(MediaProgressDaoImpl dao, Integer id, OffsetDateTime dateTime, String releaseGroupId, String releaseId, String value) {
        this.dao = dao;
        this.id = id;
        this.dateTime = dateTime;
        this.releaseGroupId = releaseGroupId;
        this.releaseId = releaseId;
        this.value = value;
    }

    @Override
    public final Object call() throws Exception {
        SupportSQLiteStatement statement = dao.__updateLocalPositionStatement.acquire();
        // A null id is bound as SQL NULL, because bindLong cannot take null.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, id);
        }
        String str;
        // The date is stored as formatted text; when formatting gives null, slot 2 is bound as
        // NULL.
        str = Converters.formatOffsetDateTime(dateTime);
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        // Indexes 3 to 5 must follow the placeholder order of the shared statement's SQL: release
        // group id, then release id, then value.
        statement.bindString(3, releaseGroupId);
        statement.bindString(4, releaseId);
        statement.bindString(5, value);
        Integer result;
        try {
            dao.__db.beginTransaction();
            try {
                // executeUpdateDelete returns the count of affected rows, so a result of 0 means
                // no row matched.
                result = statement.executeUpdateDelete();
                dao.__db.setTransactionSuccessful();
            } finally {
                dao.__db.endTransaction();
            }
        } finally {
            // The statement is released after the transaction in every case, so the next caller
            // can acquire it.
            dao.__updateLocalPositionStatement.release(statement);
        }
        return result;
    }
}
