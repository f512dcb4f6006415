package app.data.dao;

import java.util.concurrent.Callable;

/**
 * Runs the statement from deleteQuery with one argument at index 1, which may be null.
 */
public final class NullableStringUpdater implements Callable<uf.x_2> {
    public final PlaybackSpeedDaoImpl database;
    public final String value;

    public NullableStringUpdater(PlaybackSpeedDaoImpl playbackSpeedDaoImpl, String str) {
        this.database = playbackSpeedDaoImpl;
        this.value = str;
    }

    @Override // java.util.concurrent.Callable
    public final uf.x_2 call() throws Exception {
        PlaybackSpeedDaoImpl playbackSpeedDaoImpl = this.database;
        x1.d0_2 entityDeletionOrUpdateAdapter = playbackSpeedDaoImpl.deleteQuery;
        x1.x_2 roomDatabase = playbackSpeedDaoImpl.database;
        b2.f_2 acquire = entityDeletionOrUpdateAdapter.a();
        String str = this.value;
        // A null value is bound with a0(1) rather than passed to l(1, ...).
        if (str == null) {
            acquire.a0(1);
        } else {
            acquire.l(1, str);
        }
        // The outer finally hands acquire back through c(acquire), even if c(), n() or p() throws.
        // The inner k() runs first.
        try {
            roomDatabase.c();
            try {
                acquire.n();
                roomDatabase.p();
                return uf.x_2.a;
            } finally {
                roomDatabase.k();
            }
        } finally {
            entityDeletionOrUpdateAdapter.c(acquire);
        }
    }
}
