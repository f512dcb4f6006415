package app.data.dao;

import java.util.concurrent.Callable;

public final class DeleteByIdCall implements Callable<uf.x_2> {
    public final ReleaseDaoImpl dao;
    public final String userId;

    public DeleteByIdCall(ReleaseDaoImpl dao, String userId) {
        this.dao = dao;
        this.userId = userId;
    }

    @Override
    public final uf.x_2 call() throws Exception {
        x1.d0_2 deleter = this.dao.borrowedReleaseDeleter;
        x1.x_2 database = this.dao.__db;
        // The statement is handed back in the outer finally, after the transaction block has
        // ended.
        b2.f_2 statement = deleter.a();
        statement.l(1, this.userId);
        try {
            database.c();
            try {
                statement.n();
                database.p();
                return uf.x_2.a;
            } finally {
                database.k();
            }
        } finally {
            // Runs after k(), so the statement is returned only once the inner block is done.
            deleter.c(statement);
        }
    }
}
