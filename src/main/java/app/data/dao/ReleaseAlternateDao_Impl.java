/*
 * Implements ReleaseAlternateDao over one RoomDatabase that it shares with the Callables it
 * builds. replaceReleaseAlternates runs the interface's default logic inside withTransaction. The
 * single insertion adapter created in the constructor is the one AlternateDeleter uses for
 * inserts.
 */
package app.data.dao;

import app.data.ReleaseAlternateEntity;
import java.util.ArrayList;
import java.util.List;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The write paths hand their Callable to CoroutinesRoom.c. The observe path hands its query to CoroutinesRoom.a.
 */
public final class ReleaseAlternateDao_Impl implements ReleaseAlternateDao {
    public final RoomDatabase database;
    public final ReleaseAlternateInsertAdapter insertionAdapter;

    public ReleaseAlternateDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // kind 1 is passed straight through to the EntityInsertionAdapter constructor.
        this.insertionAdapter = new ReleaseAlternateInsertAdapter(roomDatabase, 1);
    }

    @Override // app.data.dao.ReleaseAlternateDao
    public final Object deleteReleaseAlternates(List arrayList, Continuation continuation) {
        ReleaseAlternateDeleteCallable releaseAlternateDeleteCallable = new ReleaseAlternateDeleteCallable(this, arrayList);
        // The true argument asks CoroutinesRoom.execute to run the Callable within a transaction.
        return CoroutinesRoom.execute(this.database, true, releaseAlternateDeleteCallable, continuation);
    }

    @Override // app.data.dao.ReleaseAlternateDao
    public final Flow observeReleaseAlternates(String str) {
        // The acquired query has one argument slot, which is filled with the source release id
        // just below.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM release_alternate WHERE source_release_id = ?", 1);
        acquire.bindString(1, str);
        // Listing release_alternate makes Room rerun the query and emit a new list whenever that
        // table changes.
        String[] strArr = {"release_alternate"};
        ReleaseRelationsQuery releaseRelationsQuery = new ReleaseRelationsQuery(this, acquire);
        return CoroutinesRoom.createFlow(this.database, false, strArr, releaseRelationsQuery);
    }

    @Override // app.data.dao.ReleaseAlternateDao
    public final Object replaceReleaseAlternates(List<ReleaseAlternateEntity> list, Continuation<? super Unit> continuation) {
        // withTransaction makes every DAO call made by the default implementation commit or roll
        // back together.
        return androidx.room.RoomDatabaseKt.withTransaction(this.database, (__cont) -> ReleaseAlternateDao.DefaultImpls.replaceReleaseAlternates(this, list, __cont), continuation);
    }

    @Override // app.data.dao.ReleaseAlternateDao
    public final Object insertReleaseAlternates(List list, Continuation continuation) {
        // AlternateDeleter writes through insertionAdapter, so inserts here use the INSERT OR
        // REPLACE statement.
        AlternateDeleter alternateDeleter = new AlternateDeleter(this, list);
        return CoroutinesRoom.execute(this.database, true, alternateDeleter, continuation);
    }
}
