package app.data.dao;

import b2.SupportSQLiteStatement;
import uf.Unit;

import java.util.concurrent.Callable;

public final class DeleteByIdTask implements Callable<Unit> {

    public DeleteByIdTask(final ReleaseDao releaseDao, String string) {
        this.dao = releaseDao;
        this.id = string;
    }

    public final ReleaseDao dao;

    public final String id;

    @Override
    public Unit call() throws Exception {
        // The id fills the single placeholder. k() runs before the statement goes back through
        // c(_stmt), and both run even when n() throws.
        final SupportSQLiteStatement _stmt = dao.actorTopReleaseDeleter.a();
        _stmt.l(1, this.id);
        try {
            dao.database.c();
            try {
                _stmt.n();
                dao.database.p();
                return Unit.a;
            } finally {
                dao.database.k();
            }
        } finally {
            dao.actorTopReleaseDeleter.c(_stmt);
        }
    }
}
