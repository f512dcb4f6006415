package app.data.dao;

import app.data.PlaybackSpeedEntity;
import java.util.concurrent.Callable;

/**
 * Runs insertAdapter.e on the one entity between c() and p(). The name says delete, but the
 * adapter used is the insert one.
 */
public final class EntityDeleter implements Callable<uf.x_2> {
    public final PlaybackSpeedDaoImpl database;
    public final PlaybackSpeedEntity entity;

    public EntityDeleter(PlaybackSpeedDaoImpl playbackSpeedDaoImpl, PlaybackSpeedEntity playbackSpeedEntity) {
        this.database = playbackSpeedDaoImpl;
        this.entity = playbackSpeedEntity;
    }

    @Override // java.util.concurrent.Callable
    public final uf.x_2 call() throws Exception {
        PlaybackSpeedDaoImpl playbackSpeedDaoImpl = this.database;
        x1.x_2 roomDatabase = playbackSpeedDaoImpl.database;
        roomDatabase.c();
        try {
            playbackSpeedDaoImpl.insertAdapter.e(this.entity);
            roomDatabase.p();
            return uf.x_2.a;
        } finally {
            // k() runs whether e() or p() throws or not.
            roomDatabase.k();
        }
    }
}
