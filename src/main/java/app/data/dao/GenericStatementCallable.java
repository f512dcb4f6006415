package app.data.dao;

import b2.SupportSQLiteStatement;
import uf.Unit;
import x1.RoomDatabase;
import x1.SharedSQLiteStatement;

import java.util.concurrent.Callable;

public final class GenericStatementCallable implements Callable {
    public final DownloadDao dao;

    public GenericStatementCallable(DownloadDao downloadDao) {
        this.dao = downloadDao;
    }

    @Override
    public final Object call() throws Exception {
        DownloadDao downloadDao = this.dao;
        SharedSQLiteStatement deleteAllStatement =
                downloadDao.deleteAllStatement;
        RoomDatabase roomDatabase = downloadDao.database;
        // Obtained before the try, so the outer finally hands it back through c on every path,
        // including a throw from roomDatabase.c. p follows only a normal n.
        SupportSQLiteStatement statement = deleteAllStatement.a();
        try {
            roomDatabase.c();
            try {
                statement.n();
                roomDatabase.p();
                return Unit.a;
            } finally {
                roomDatabase.k();
            }
        } finally {
            deleteAllStatement.c(statement);
        }
    }
}
