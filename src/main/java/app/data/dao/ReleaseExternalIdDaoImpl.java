package app.data.dao;

import app.data.ReleaseExternalIdEntity;
import b2.SupportSQLiteStatement;
import flow.LambdaFlow;
import uf.Unit;
import x1.CoroutinesRoom;
import x1.EntityInsertionAdapter;
import x1.RoomDatabase;
import x1.RoomSQLiteQuery;
import zf.Continuation;

import java.util.List;
import java.util.concurrent.Callable;

public final class ReleaseExternalIdDaoImpl implements ReleaseDao2 {

    public final RoomDatabase database;

    public final ReleaseExternalIdInsertionAdapter insertionAdapter;

    public ReleaseExternalIdDaoImpl(RoomDatabase database) {
        this.database = database;
        // The adapter writes release_id, release_external_id and release_external_id_type for each
        // entity.
        this.insertionAdapter = new ReleaseExternalIdInsertionAdapter(database, 1);
    }

    @Override
    public final LambdaFlow getReleases(String string) {
        // The id is bound once here. The table array passed below names release_external_id, the
        // only table this query reads.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.g(1,
                "\n        SELECT *\n        FROM release_external_id\n        WHERE release_external_id.release_id = ?\n        ");
        statement.l(1, string);

        return CoroutinesRoom.a(database, new String[]{"release_external_id"}, new ReleaseExternalIdListCallable(this, statement));
    }

    @Override
    public final Object insertReleases(List<ReleaseExternalIdEntity> externalIdEntities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.c(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The whole list is inserted inside one c()/p()/k() bracket. p() is reached only
                // if the insert of every entity returns, and k() runs regardless.
                database.c();
                try {
                    insertionAdapter.f(externalIdEntities);
                    database.p();
                    return Unit.a;
                } finally {
                    database.k();
                }
            }
        }, continuation);
    }

    public static final class ReleaseExternalIdInsertionAdapter extends EntityInsertionAdapter {

        public ReleaseExternalIdInsertionAdapter(final RoomDatabase database, int value) {
            super(database, value);
        }

        @Override
        public final String b() {
            // INSERT OR REPLACE overwrites a conflicting row rather than failing, so writing the
            // same external ids again does not throw on a uniqueness conflict.
            return "INSERT OR REPLACE INTO `release_external_id` (`release_id`,`release_external_id`,`release_external_id_type`) VALUES (?,?,?)";
        }

        @Override
        public final void d(final SupportSQLiteStatement statement, Object entity) {
            final ReleaseExternalIdEntity castedEntity = (ReleaseExternalIdEntity) entity;
            // Positions 1 to 3 match the column list in b().
            statement.l(1, castedEntity.releaseId);
            statement.l(2, castedEntity.releaseExternalId);
            statement.l(3, castedEntity.releaseExternalIdType);
        }
    }
}
