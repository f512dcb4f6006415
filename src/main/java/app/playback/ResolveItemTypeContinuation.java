/*
 * Saved state for resolving the current item's type. On resume it re-enters getCurrentEntity with
 * this object, which carries the result and the saved coordinator.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.playback.PlaybackActionCoordinator", f = "PlaybackActionCoordinator.kt", l = {206}, m = "resolveCurrentItemType")
public final class ResolveItemTypeContinuation extends ContinuationImpl {
    public final PlaybackActionCoordinator coordinator;
    public PlaybackActionCoordinator savedCoordinator;
    public Object result;
    public int label;

    public ResolveItemTypeContinuation(PlaybackActionCoordinator _this, Continuation<? super ResolveItemTypeContinuation> continuation) {
        super((Continuation) continuation);
        this.coordinator = _this;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, so the callee continues from this saved frame instead
        // of starting a new call.
        this.label |= Integer.MIN_VALUE;
        return coordinator.getCurrentEntity(this);
    }
}
