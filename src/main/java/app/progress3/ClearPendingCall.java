package app.progress3;

import java.util.concurrent.Callable;

import x1.d0_2;
import x1.x_2;

public final class ClearPendingCall implements Callable {
    public final ProgressDaoImpl dao;
    public final String entityIdentifier;
    public final String entityType;
    public final String userId;

    public ClearPendingCall(ProgressDaoImpl dao, String entityIdentifier, String entityType, String userId) {
        this.dao = dao;
        this.entityIdentifier = entityIdentifier;
        this.entityType = entityType;
        this.userId = userId;
    }

    @Override
    public final Object call() throws Exception {
        // Binds 1–3 follow the WHERE order of ClearPendingStatement: identifier, type, user.
        ProgressDaoImpl dao = this.dao;
        d0_2 adapter = dao.clearPendingStatement;
        b2.f_2 statement = adapter.a();
        String entityIdentifier = this.entityIdentifier;
        // Null keys bind NULL, which never compares equal in SQL, so nothing changes.
        if (entityIdentifier == null) { statement.a0(1);
        } else { statement.l(1, entityIdentifier); }
        String entityType = this.entityType;
        if (entityType == null) { statement.a0(2);
        } else { statement.l(2, entityType); }
        String userId = this.userId;
        if (userId == null) { statement.a0(3);
        } else { statement.l(3, userId); }
        x_2 database = dao.database;
        database.c();
        try {
            statement.n();
            database.p();
            return uf.x_2.a;
        } finally {
            database.k();
            adapter.c(statement);
        }
    }
}
