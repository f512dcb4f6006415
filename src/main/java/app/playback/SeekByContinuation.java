/*
 * Saved state for a seek-by-offset call on the controller. On resume it re-enters seekPosition
 * with this object.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.playback.BeatPlaybackController", f = "BeatPlaybackController.kt", l = {95, 99}, m = "seekBy")
public final class SeekByContinuation extends ContinuationImpl {
    public final PlaybackController controller;
    public Object result;
    public int label;
    // savedOffset and savedController keep the call's locals alive across its suspension points.
    public int savedOffset;
    public PlaybackController savedController;

    public SeekByContinuation(Continuation continuation, PlaybackController controller) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return controller.seekPosition(0, this);
    }
}
