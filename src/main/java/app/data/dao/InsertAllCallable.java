package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertAllCallable implements Callable {
    public final UserFeatureDaoImpl dao;

    public final List releases;

    public InsertAllCallable(UserFeatureDaoImpl userFeatureDaoImpl, List list) {
        this.dao = userFeatureDaoImpl;
        this.releases = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        UserFeatureDaoImpl userFeatureDaoImpl = this.dao;
        x1.x_2 roomDatabase = userFeatureDaoImpl.db;
        roomDatabase.c();
        try {
            userFeatureDaoImpl.insertAdapter.f(this.releases);
            // p() is reached only when f() returns normally. k() runs in finally either way, so a
            // failed insert never reaches p().
            roomDatabase.p();
            return uf.x_2.a;
        } finally {
            roomDatabase.k();
        }
    }
}
