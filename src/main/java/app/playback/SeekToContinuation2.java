/*
 * Saved state for the handler's seekTo suspend call. On resume it re-enters startPlayback with
 * this object, which holds the saved position, the resume flag and the handler.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.playback.ReleasePreviewPlaybackActionHandler", f = "ReleasePreviewPlaybackActionHandler.kt", l = {136, 139}, m = "seekTo")
public final class SeekToContinuation2 extends ContinuationImpl {
    public final ReleasePreviewPlaybackActionHandler handler;
    // These fields keep the arguments of seekTo alive while the call is suspended.
    public boolean savedResume;
    public int savedPosition;
    public ReleasePreviewPlaybackActionHandler savedHandler;
    public Object result;
    public int label;

    public SeekToContinuation2(ReleasePreviewPlaybackActionHandler handler, Continuation<? super SeekToContinuation2> continuation) {
        super((Continuation) continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so startPlayback continues from this saved state.
        this.label |= Integer.MIN_VALUE;
        return handler.startPlayback(null, 0, false, this);
    }
}
