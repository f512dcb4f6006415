package app.data.migrations;

import java.util.Iterator;

@bg.e_2(c = "no.rensavo.data.common.db.MigrationsProvider$MIGRATION_19_20$1", f = "MigrationsProvider.kt", l = 289, m = "updateTracks")
public final class UpdateTracksContinuation extends bg.c_2 {
    /**
     * These fields keep the suspended method's locals, including the track iterator and current
     * item, so a resume continues the loop where it stopped.
     */
    public DatabaseMigrations database;
    public b2.b_2 tracks;
    public Iterator trackIterator;
    public Migration19To20.DownloadEntry trackItem;
    public Object result;
    public int label;
    public final Migration19To20 this$0;

    public UpdateTracksContinuation(Migration19To20 $this, zf.d_2<? super UpdateTracksContinuation> $completion) {
        super((zf.d_2) $completion);
        this.this$0 = $this;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Set the sign bit so the suspend function knows it is being resumed
        this.label |= Integer.MIN_VALUE;
        return Migration19To20.updateDownloadUrls(this.this$0, null, null, this);
    }
}
