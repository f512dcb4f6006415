package app.data;

import java.util.List;
import java.util.concurrent.Callable;
import uf.Unit;
import x1.RoomDatabase;

public final class InsertProtectionsCallable implements Callable {
    public final ReleaseProtectionDao dao;
    public final List protections;

    public InsertProtectionsCallable(ReleaseProtectionDao releaseProtectionDao, List list) {
        this.dao = releaseProtectionDao;
        this.protections = list;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.c();
        try {
            // All rows go in under one c()/k() pair. p() is reached only if f() returns normally.
            this.dao.insertAdapter.f(this.protections);
            roomDatabase.p();
            return Unit.a;
        } finally {
            // Runs even when the insert throws, so k() always follows c().
            roomDatabase.k();
        }
    }
}
