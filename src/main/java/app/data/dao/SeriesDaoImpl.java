/*
 * Implements SeriesDao over Room. insert writes one SeriesEntity in a transaction through
 * CoroutinesRoom.execute. Each lookup binds its id into a pooled RoomSQLiteQuery and hands it to
 * CoroutinesRoom.createFlow, which reruns the loader when an observed table changes. The database
 * and the insertion adapter are built once and shared by all calls.
 */
package app.data.dao;

import app.data.SeriesEntity;

import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class SeriesDaoImpl implements SeriesDao {
    public final RoomDatabase __db;
    public final SeriesInsertAdapter __insertionAdapterOfSeriesEntity;

    public SeriesDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSeriesEntity = new SeriesInsertAdapter(__db, 1);
    }

    @Override
    public Object insert(SeriesEntity seriesEntity, Continuation<? super Unit> continuation) {
        Callable<Unit> insertCall = new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SeriesDaoImpl.this.__db.beginTransaction();
                try {
                    // The series is committed only if the adapter insert returns normally;
                    // otherwise endTransaction rolls it back.
                    SeriesDaoImpl.this.__insertionAdapterOfSeriesEntity.insert(seriesEntity);
                    SeriesDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SeriesDaoImpl.this.__db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.__db, true, insertCall, continuation);
    }

    @Override
    public Flow findSeriesByReleaseId(String releaseId) {
        // Finds the series of a release by joining on series_id. release is quoted because it is
        // an SQL keyword, and LIMIT 1 keeps the result to at most one series.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT series.*\n        FROM series\n        INNER JOIN `release` ON series.series_id = `release`.series_id\n        WHERE `release`.release_id = ?\n        LIMIT 1\n        ", 1);
        query.bindString(1, releaseId);
        // Both series and release are observed, so moving a release to another series also
        // re-emits.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"series", "release"}, new SeriesLoader(this, query));
    }

    @Override
    public Flow findSeriesById(String seriesId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM series\n        WHERE series.series_id = ?\n        ", 1);
        query.bindString(1, seriesId);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"series"}, new SeriesFetcher(this, query));
    }
}
