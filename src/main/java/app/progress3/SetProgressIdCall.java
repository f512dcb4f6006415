package app.progress3;

import java.util.concurrent.Callable;

import x1.d0_2;
import x1.x_2;

public final class SetProgressIdCall implements Callable {
    public final ProgressDaoImpl dao;
    public final String progressId;
    public final String entityIdentifier;
    public final String entityType;
    public final String userId;

    public SetProgressIdCall(ProgressDaoImpl dao, String progressId, String entityIdentifier, String entityType,
            String userId) {
        this.dao = dao;
        this.progressId = progressId;
        this.entityIdentifier = entityIdentifier;
        this.entityType = entityType;
        this.userId = userId;
    }

    @Override
    public final Object call() throws Exception {
        // Binds follow SetProgressIdStatement: progress id at 1, then identifier, type and user at
        // 2–4. The same update also sets pending_dispatch to 0.
        ProgressDaoImpl dao = this.dao;
        d0_2 adapter = dao.setProgressIdStatement;
        b2.f_2 statement = adapter.a();
        String progressId = this.progressId;
        if (progressId == null) { statement.a0(1);
        } else { statement.l(1, progressId); }
        String entityIdentifier = this.entityIdentifier;
        if (entityIdentifier == null) { statement.a0(2);
        } else { statement.l(2, entityIdentifier); }
        String entityType = this.entityType;
        if (entityType == null) { statement.a0(3);
        } else { statement.l(3, entityType); }
        String userId = this.userId;
        if (userId == null) { statement.a0(4);
        } else { statement.l(4, userId); }
        x_2 database = dao.database;
        database.c();
        // A key that matches no row updates nothing; no row is inserted.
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
