/*
 * Holds a suspended DownloadProgressDispatcher call; on resumption invokeSuspend keeps the
 * delivered value and re-enters fetchProgress with this frame, so it continues from its saved
 * label rather than starting again.
 */
package app.downloads;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.downloads.BeatDownloadProgressDispatcher", f = "BeatDownloadProgressDispatcher.kt", l = 153, m = "getTrackNumber")
public final class TrackNumberContinuation extends ContinuationImpl {
    public DownloadProgressDispatcher L$0;
    public String L$1;
    public final DownloadProgressDispatcher this$0;
    public int label;
    public Object result;

    public TrackNumberContinuation(DownloadProgressDispatcher downloadProgressDispatcher, Continuation<? super TrackNumberContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = downloadProgressDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the frame as resuming while leaving the state value in label's low
        // bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchProgress(null, this);
    }
}
