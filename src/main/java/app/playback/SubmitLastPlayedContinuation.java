/*
 * Saved state for submitting the last played release. On resume it re-enters resolveAccess with
 * this object, which keeps the controller, the access record, the release id and the item id
 * across suspensions.
 */
package app.playback;

import app.model.ReleaseAccess;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.playback.BeatPlaybackController", f = "BeatPlaybackController.kt", l = {173, 175, 178, 180}, m = "submitLastPlayedReleaseInternal")
public final class SubmitLastPlayedContinuation extends ContinuationImpl {

    public final PlaybackController controller;
    public PlaybackController savedController;
    public ReleaseAccess savedPlaybackRecord;
    public String savedReleaseId;
    public String savedItemId;
    public Object result;

    public int label;

    public SubmitLastPlayedContinuation(Continuation continuation, PlaybackController controller) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption, so the callee continues from the saved
        // fields rather than from its arguments.
        this.label |= Integer.MIN_VALUE;
        return controller.resolveAccess(null, null, this);
    }
}
