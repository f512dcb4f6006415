/*
 * Room-backed access to stream_context rows, keyed by user id and track id. Each write builds a
 * helper callable and runs it through CoroutinesRoom.execute inside a transaction. find builds and
 * binds its own query and runs it outside a transaction. All of these methods share one
 * RoomDatabase, and that database also backs the shared insert and delete statements made in the
 * constructor.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.StreamContextEntity;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class StreamContextDaoImpl implements ReleaseSyncDao {
    public final RoomDatabase database;
    /**
     * These prepared statements are made once per DAO and then shared by every call that uses
     * them.
     */
    public final StreamContextDeleteAll deleteAll;
    public final StreamContextDeleteTrack deleteContext;
    public final StreamContextInsertAdapter insertAdapter;

    public StreamContextDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new StreamContextInsertAdapter(roomDatabase, 1);
        this.deleteContext = new StreamContextDeleteTrack(roomDatabase);
        this.deleteAll = new StreamContextDeleteAll(roomDatabase);
    }

    @Override
    public final Object delete(String str, String str2, Continuation daoContinuation) {
        // true asks Room to run the callable inside a transaction.
        return CoroutinesRoom.execute(this.database, true, new UpdateTwoKeysCallable(this, str, str2), daoContinuation);
    }

    @Override
    public final Object insertRelease(StreamContextEntity streamContextEntity, Continuation daoContinuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertEntityCallable(this, streamContextEntity), daoContinuation);
    }

    @Override
    public final Object find(String str, String str2, Continuation<? super StreamContextEntity> continuation) {
        // The second argument is the number of bind arguments, which matches the two placeholders.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM stream_context WHERE user_id = ? AND track_id = ?", 2);
        acquire.bindString(1, str);
        acquire.bindString(2, str2);
        CancellationSignal cancellationSignal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                RoomDatabase roomDatabase = StreamContextDaoImpl.this.database;
                RoomSQLiteQuery roomSQLiteQuery = acquire;
                Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "user_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "track_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "context");
                    StreamContextEntity streamContextEntity = null;
                    // At most one row is returned; if nothing matches, the result is null.
                    if (query.moveToFirst()) {
                        streamContextEntity = new StreamContextEntity(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3));
                    }
                    return streamContextEntity;
                } finally {
                    query.close();
                    // Unlike the finalize-based callables, this query is released as soon as the
                    // single run ends, even if mapping throws.
                    roomSQLiteQuery.release();
                }
            }
        };
        // false runs the read outside a transaction; the cancellation signal lets Room stop the
        // query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object deleteAll(Continuation entityUpdate) {
        return CoroutinesRoom.execute(this.database, true, new ReleaseStatementCallable(this), entityUpdate);
    }
}
