/*
 * Holds the resume state of handleProgressUpdate between suspensions: the incoming result, a
 * label, and locals saved across suspension points.
 */
package app.progress;

import progress.model.ProgressMetadata;

/**
 * Continuation for the {@code handleProgressUpdate} suspend function of {@link PlayerProgressEmitter}.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(
    c = "no.rensavo.sdk.android.progresssync.broker.player.data.broker.PlayerProgressEmitter",
    f = "PlayerProgressEmitter.kt",
    l = {56, 69},
    m = "handleProgressUpdate"
)
public final class HandleProgressUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final PlayerProgressEmitter emitter;
    public Object result;
    // The top bit is used as a flag, and the rest holds the label.
    public int labelState;

    // Locals saved across suspension points
    public Object first;
    public Object second;
    public ProgressMetadata progressState;
    public int offset;

    public HandleProgressUpdateContinuation(PlayerProgressEmitter emitter, kotlin.coroutines.Continuation<? super HandleProgressUpdateContinuation> completion) {
        super((kotlin.coroutines.Continuation) completion);
        this.emitter = emitter;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks a resumption before handleProgress is re-entered with this
        // continuation and a null argument.
        this.labelState |= Integer.MIN_VALUE;
        return this.emitter.handleProgress(null, this);
    }
}
