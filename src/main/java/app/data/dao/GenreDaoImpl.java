/*
 * Room-backed access to the release_genre table. One method exposes a release's genres as a Flow,
 * and the other inserts a batch of genre rows. Both use the same RoomDatabase, and inserts go
 * through a GenreInsertionAdapter built on that database at construction.
 */
package app.data.dao;

import app.data.ReleaseGenreEntity;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class GenreDaoImpl implements UserFeatureDao2 {
    public final RoomDatabase database;
    public final GenreInsertionAdapter insertionAdapter;

    public GenreDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new GenreInsertionAdapter(roomDatabase, 1);
    }

    @Override
    public Flow observeByUserId(String releaseId) {
        // The query filters on release_id using its single bind slot, which is filled from the
        // method's argument.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM release_genre\n        WHERE release_genre.release_id = ?\n        ", 1);
        query.bindString(1, releaseId);
        // The table list tells Room that changes to release_genre should re-run GenreListLoader
        // and emit a new list. The false flag means the query is not wrapped in a transaction.
        String[] strArr = {"release_genre"};
        return CoroutinesRoom.createFlow(this.database, false, strArr, new GenreListLoader(this, query));
    }

    @Override
    public Object insertFeatures(final List<ReleaseGenreEntity> list, Continuation<? super Unit> continuation) {
        // The whole list is inserted in one transaction, so a failure on any row also rolls back
        // the rows inserted before it.
        Callable obj = new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                GenreDaoImpl genreDaoImpl = GenreDaoImpl.this;
                RoomDatabase roomDatabase = genreDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    genreDaoImpl.insertionAdapter.insert(list);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        };
        // The true flag asks Room to run the callable in its transaction context, and the call
        // suspends until the insert finishes.
        return CoroutinesRoom.execute(this.database, true, obj, continuation);
    }
}
