package app.data.dao;

import java.util.concurrent.Callable;

public final class DeleteByKeyCallable3 implements Callable {
    public final ReleaseDao dao;

    public final String id;

    public DeleteByKeyCallable3(ReleaseDao releaseDao, String id) {
        this.dao = releaseDao;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ReleaseDao releaseDao = this.dao;
        x1.d0_2 sharedStatement = releaseDao.wishlistReleaseDeleter;
        x1.x_2 roomDatabase = releaseDao.database;
        b2.f_2 statement = sharedStatement.a();
        // id is bound as given, with no a0 branch for null, unlike DeleteByIdCallable5.
        statement.l(1, this.id);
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
            // The statement is handed back via c() after the inner bracket, whether or not the
            // delete threw.
            sharedStatement.c(statement);
        }
    }
}
