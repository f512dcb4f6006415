/*
 * Saved state for resolving the current item's resource type. On resume it calls
 * getCurrentResourceType again, passing itself, so the suspended work can carry on.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.playback.PlaybackActionCoordinator", f = "PlaybackActionCoordinator.kt", l = {214}, m = "resolveCurrentItemResourceType")
public final class ResolveResourceTypeContinuation extends ContinuationImpl {
    public final PlaybackActionCoordinator coordinator;
    public Object result;
    public int label;

    public ResolveResourceTypeContinuation(PlaybackActionCoordinator _this, Continuation<? super ResolveResourceTypeContinuation> continuation) {
        super((Continuation) continuation);
        this.coordinator = _this;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks the call as a resumption; result keeps the value that
        // was delivered.
        this.label |= Integer.MIN_VALUE;
        return coordinator.getCurrentResourceType(this);
    }
}
