/*
 * Saved state for a suspend call that runs an action on the coordinator's current item. On resume
 * it re-enters performCurrentItemType with itself as the continuation.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "no.rensavo.data.playback.PlaybackActionCoordinator", f = "PlaybackActionCoordinator.kt", l = {237, 237}, m = "performActionOnCurrentItemWithResult")
public final class PerformActionContinuation<R> extends ContinuationImpl {
    // block and savedCoordinator hold the call's locals across the suspension, so the resumed call
    // can pick them up.
    public Function2 block;
    public PlaybackActionCoordinator savedCoordinator;
    public final PlaybackActionCoordinator coordinator;
    public Object result;
    public int label;

    public PerformActionContinuation(PlaybackActionCoordinator _this, Continuation<? super PerformActionContinuation> continuation) {
        super((Continuation) continuation);
        this.coordinator = _this;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under Kotlin's suspend convention, setting the sign bit flags this call as a resumption.
        // result holds the value the suspended step produced.
        this.label |= Integer.MIN_VALUE;
        return coordinator.performCurrentItemType(null, this);
    }
}
