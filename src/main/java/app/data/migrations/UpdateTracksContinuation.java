/*
 * Coroutine state object for the suspending updateDownloadUrls method of Migration19To20. Its
 * fields hold what must survive a suspension, such as the database, the track iterator and the
 * current entry, together with the last result and the label that marks where to resume.
 */
package app.data.migrations;

import java.util.Iterator;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.common.db.MigrationsProvider$MIGRATION_19_20$1", f = "MigrationsProvider.kt", l = 289, m = "updateTracks")
public final class UpdateTracksContinuation extends ContinuationImpl {
    public DatabaseMigrations database;
    public SupportSQLiteDatabase tracks;
    public Iterator trackIterator;
    public Migration19To20.DownloadEntry trackItem;
    public Object result;
    /**
     * Resume point of the suspended call; the sign bit set below marks the call as a resumption.
     */
    public int label;
    public final Migration19To20 this$0;

    public UpdateTracksContinuation(Migration19To20 $this, Continuation<? super UpdateTracksContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = $this;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Set the sign bit so the suspend function knows it is being resumed
        this.label |= Integer.MIN_VALUE;
        // The null arguments are not used on resume; the call takes its state from this object's
        // fields instead.
        return this.this$0.updateDownloadUrls(null, null, this);
    }
}
