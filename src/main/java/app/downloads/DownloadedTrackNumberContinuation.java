/*
 * Resumable frame for a DownloadProgressDispatcher suspend call that can suspend at two points; on
 * resumption invokeSuspend records the delivered value and re-enters updateQueuePosition with this
 * frame, whose label selects which point to continue from.
 */
package app.downloads;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.downloads.BeatDownloadProgressDispatcher", f = "BeatDownloadProgressDispatcher.kt", l = {170, 172}, m = "getDownloadedTrackNumber")
public final class DownloadedTrackNumberContinuation extends ContinuationImpl {
    public DownloadProgressDispatcher L$0;
    public String L$1;
    public Object L$2;
    public final DownloadProgressDispatcher this$0;
    public int label;
    public Object result;

    public DownloadedTrackNumberContinuation(DownloadProgressDispatcher downloadProgressDispatcher, Continuation<? super DownloadedTrackNumberContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = downloadProgressDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets the re-entered method recognise this frame and clear the flag before
        // dispatching on label.
        this.label |= Integer.MIN_VALUE;
        // On resume, saved state replaces the null
        // arguments.
        return this.this$0.updateQueuePosition(null, null, this);
    }
}
