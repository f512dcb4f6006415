/*
 * Writes a single PlaybackSpeedEntity through PlaybackSpeedDaoImpl's insert adapter inside its own
 * transaction, and returns Unit for a suspending caller.
 */
package app.data.dao;

import app.data.PlaybackSpeedEntity;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class EntityDeleter implements Callable<Unit> {
    public final PlaybackSpeedDaoImpl database;
    public final PlaybackSpeedEntity entity;

    public EntityDeleter(PlaybackSpeedDaoImpl playbackSpeedDaoImpl, PlaybackSpeedEntity playbackSpeedEntity) {
        this.database = playbackSpeedDaoImpl;
        this.entity = playbackSpeedEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() throws Exception {
        PlaybackSpeedDaoImpl playbackSpeedDaoImpl = this.database;
        RoomDatabase roomDatabase = playbackSpeedDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally rolls the write back. The exception then reaches the caller.
            playbackSpeedDaoImpl.insertAdapter.insert(this.entity);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
