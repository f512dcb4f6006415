/*
 * Resumable frame for a DownloadProgressDispatcher suspend call; on resumption invokeSuspend
 * records the delivered value and re-enters removeDownload with this frame, so the call continues
 * from its saved label.
 */
package app.downloads;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.downloads.BeatDownloadProgressDispatcher", f = "BeatDownloadProgressDispatcher.kt", l = 138, m = "cleanupCompletedReleaseProgress")
public final class CleanupCompletedReleaseProgressContinuation extends ContinuationImpl {
    public DownloadProgressDispatcher L$0;
    public String L$1;
    /**
     * Dispatcher that owns this frame; each resume calls back into it.
     */
    public final DownloadProgressDispatcher this$0;
    public int label;
    public Object result;

    public CleanupCompletedReleaseProgressContinuation(DownloadProgressDispatcher downloadProgressDispatcher, Continuation<? super CleanupCompletedReleaseProgressContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = downloadProgressDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Assigned before re-entering, because the resumed method reads its awaited value from
        // this field.
        this.result = obj;
        // The sign bit makes it resume from the saved
        // fields, not from the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.removeDownload(null, this);
    }
}
