package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Writes the whole list through getReleaseGroup.f in one call, between c() and p() on
 * clearPendingRemovals.
 */
public final class BulkInsertReleasesTask implements Callable {
    public final ReleaseDaoImpl this$0;
    public final List $releases;

    public BulkInsertReleasesTask(ReleaseDaoImpl releaseDaoImpl, ArrayList list) {
        this.this$0 = releaseDaoImpl;
        this.$releases = list;
    }

    @Override
    public final Object call() throws Exception {
        x1.x_2 roomDatabase = this.this$0.clearPendingRemovals;
        roomDatabase.c();
        try {
            this.this$0.getReleaseGroup.f(this.$releases);
            roomDatabase.p();
            Unit unit = Unit.INSTANCE;
            return unit;
        } finally {
            // k() sits in finally, so it runs even when f throws. p() is reached only when f
            // returns normally.
            roomDatabase.k();
        }
    }
}
