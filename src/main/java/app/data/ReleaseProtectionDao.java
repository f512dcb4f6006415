/*
 * Implements the release protection DAO on Room. It owns the database, one insert adapter and one
 * delete statement, and the per-call Callables read these through its public fields. Reads come
 * back as a Flow that re-queries on table changes. Inserts and deletes run as suspend calls
 * through CoroutinesRoom.execute in a transaction. Replacement goes to the interface's default
 * implementation.
 */
package app.data;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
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
    public final Flow observeReleaseProtections(String str) {
        // Takes a pooled query with one argument slot; QueryProtectionsCallable releases it when
        // finalized.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM release_technical_protection WHERE release_id = ?", 1);
        query.bindString(1, str);
        // Naming the table makes the Flow emit a fresh list after each write to it; false means
        // the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"release_technical_protection"}, new QueryProtectionsCallable(this, query));
    }

    @Override
    public final Object insertReleaseProtections(List<ReleaseTechnicalProtectionEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertProtectionsCallable(this, list), continuation);
    }

    @Override
    public final Object deleteReleaseProtections(String str, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteProtectionsCallable(this, str), continuation);
    }

    @Override
    public final Object replaceReleaseProtections(String str, List<ReleaseTechnicalProtectionEntity> list, Continuation<? super Unit> continuation) {
        // Forwards to the interface's default implementation, passing this DAO as the receiver.
        return ReleaseTechnicalProtectionDao.DefaultImpls.replaceReleaseProtections(this, str, list, continuation);
    }
}
