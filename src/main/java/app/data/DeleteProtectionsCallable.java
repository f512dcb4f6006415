package app.data;

import b2.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import uf.Unit;
import x1.RoomDatabase;
import x1.SharedSQLiteStatement;

public final class DeleteProtectionsCallable implements Callable {
    public final ReleaseProtectionDao dao;
    public final String releaseId;

    public DeleteProtectionsCallable(ReleaseProtectionDao releaseProtectionDao, String str) {
        this.dao = releaseProtectionDao;
        this.releaseId = str;
    }

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement deleteQuery = this.dao.deleteAdapter;
        RoomDatabase roomDatabase = this.dao.database;
        // The statement is acquired before the outer try and returned through deleteQuery.c() in
        // the outer finally, even if execution fails.
        SupportSQLiteStatement statement = deleteQuery.a();
        statement.l(1, this.releaseId);
        try {
            // The inner finally runs k() before the statement is handed back.
            roomDatabase.c();
            try {
                statement.n();
                roomDatabase.p();
                return Unit.a;
            } finally {
                roomDatabase.k();
            }
        } finally {
            deleteQuery.c(statement);
        }
    }
}
