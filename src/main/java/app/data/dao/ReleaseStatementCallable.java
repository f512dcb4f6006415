package app.data.dao;

import b2.SupportSQLiteStatement;
import uf.Unit;
import x1.RoomDatabase;
import x1.SharedSQLiteStatement;

import java.util.concurrent.Callable;

public final class ReleaseStatementCallable implements Callable {
    public final StreamContextDaoImpl owner;

    public ReleaseStatementCallable(StreamContextDaoImpl streamContextDaoImpl) {
        this.owner = streamContextDaoImpl;
    }

    @Override
    public final Object call() throws Exception {
        StreamContextDaoImpl owner = this.owner;
        SharedSQLiteStatement deleteAll = owner.deleteAll;
        RoomDatabase database = owner.database;
        // Taken before the try, so the outer finally hands it back through c on every path. That
        // includes a throw from database.c. p follows only a normal n.
        SupportSQLiteStatement statement = deleteAll.a();
        try {
            database.c();
            try {
                statement.n();
                database.p();
                return Unit.a;
            } finally {
                database.k();
            }
        } finally {
            deleteAll.c(statement);
        }
    }
}
