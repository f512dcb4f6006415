package app.data.dao;

import b2.SupportSQLiteStatement;
import app.util2.Converters;

import java.time.OffsetDateTime;
import java.util.concurrent.Callable;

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
        SupportSQLiteStatement statement = dao.updateLocalPositionStatement.a();
        // A null id binds SQL NULL instead of failing.
        if (id == null) {
            statement.a0(1);
        } else {
            statement.B(1, id);
        }
        String str;
        str = Converters.formatOffsetDateTime(dateTime);
        // If formatting yields null, the column is bound as NULL.
        if (str == null) {
            statement.a0(2);
        } else {
            statement.l(2, str);
        }
        // Bind positions 1 to 5 must match the order of the statement's placeholders.
        statement.l(3, releaseGroupId);
        statement.l(4, releaseId);
        statement.l(5, value);
        Integer result;
        try {
            dao.database.c();
            try {
                result = statement.n();
                dao.database.p();
            } finally {
                dao.database.k();
            }
        } finally {
            dao.updateLocalPositionStatement.c(statement);
        }
        // Returns what n produced, boxed as Integer.
        return result;
    }
}
