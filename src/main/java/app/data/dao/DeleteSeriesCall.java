package app.data.dao;

import app.data.ReleaseGroupReleaseEntity;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Passes a single $release to getReleaseGroup.e, between c() and p() on clearPendingRemovals. k()
 * in finally runs even when e throws.
 */
public final class DeleteSeriesCall implements Callable {
    public final ReleaseDaoImpl this$0;
    public final ReleaseGroupReleaseEntity $release;

    public DeleteSeriesCall(ReleaseDaoImpl releaseDaoImpl, ReleaseGroupReleaseEntity releaseGroupReleaseEntity) {
        this.this$0 = releaseDaoImpl;
        this.$release = releaseGroupReleaseEntity;
    }

    @Override
    public final Object call() throws Exception {
        x1.x_2 roomDatabase = this.this$0.clearPendingRemovals;
        roomDatabase.c();
        try {
            this.this$0.getReleaseGroup.e(this.$release);
            roomDatabase.p();
            Unit unit = Unit.INSTANCE;
            return unit;
        } finally {
            roomDatabase.k();
        }
    }
}
