package app.data;

import java.util.List;
import uf.Unit;
import flow.z0_2;
import x1.CoroutinesRoom;
import x1.RoomDatabase;
import x1.RoomSQLiteQuery;
import zf.Continuation;

/**
 * Room access to the release_technical_protection table, keyed by release_id. Each write runs its
 * SQL inside a callable handed to CoroutinesRoom together with the caller's continuation.
 */
public final class ReleaseProtectionDao implements ReleaseTechnicalProtectionDao {
    public final RoomDatabase database;
    public final ProtectionInsertAdapter insertAdapter;
    public final ProtectionDeleteQuery deleteAdapter;

    public ReleaseProtectionDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new ProtectionInsertAdapter(roomDatabase, 1);
        this.deleteAdapter = new ProtectionDeleteQuery(roomDatabase);
    }

    @Override
    public final z0_2 observeReleaseProtections(String str) {
        RoomSQLiteQuery query = RoomSQLiteQuery.g(1, "SELECT * FROM release_technical_protection WHERE release_id = ?");
        // Binds the release id to the only placeholder; SQLite placeholder indexes start at 1.
        query.l(1, str);
        // The table array names what this query reads. Keep it matching the SQL if the query
        // changes.
        return CoroutinesRoom.a(this.database, new String[]{"release_technical_protection"}, new QueryProtectionsCallable(this, query));
    }

    @Override
    public final Object insertReleaseProtections(List list, ReplaceProtectionsContinuation continuation) {
        return CoroutinesRoom.c(this.database, new InsertProtectionsCallable(this, list), continuation);
    }

    @Override
    public final Object deleteReleaseProtections(String str, ReplaceProtectionsContinuation continuation) {
        return CoroutinesRoom.c(this.database, new DeleteProtectionsCallable(this, str), continuation);
    }

    @Override
    public final Object replaceReleaseProtections(String str, List<ReleaseTechnicalProtectionEntity> list, Continuation<? super Unit> continuation) {
        return ReleaseTechnicalProtectionDao.Defaults.replaceReleaseProtections(this, str, list, continuation);
    }
}
