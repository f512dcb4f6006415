package app.data.dao;

import java.util.concurrent.Callable;

/**
 * Runs the dao's shared finishedReleaseEntryDeleter statement with two keys inside the c()/p()/k()
 * bracket.
 */
public final class DeleteReleaseCallable implements Callable {
    public final ReleaseDao dao;

    public final String firstKey;

    public final String secondKey;

    public DeleteReleaseCallable(ReleaseDao releaseDao, String firstKey, String secondKey) {
        this.dao = releaseDao;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ReleaseDao releaseDao = this.dao;
        x1.d0_2 sharedStatement = releaseDao.finishedReleaseEntryDeleter;
        x1.x_2 roomDatabase = releaseDao.database;
        b2.f_2 statement = sharedStatement.a();
        // Both keys are bound as given. Unlike the user-id deleters, there is no a0 branch for
        // null here.
        statement.l(1, this.firstKey);
        statement.l(2, this.secondKey);
        try {
            roomDatabase.c();
            try {
                statement.n();
                roomDatabase.p();
                return uf.x_2.a;
            } finally {
                roomDatabase.k();
            }
        } finally {
            // The outer finally hands the statement back with c() after the inner bracket, whether
            // or not the delete threw.
            sharedStatement.c(statement);
        }
    }
}
