/*
 * Resume state for ReleaseProgressTracker.shouldSavePreviousProgress, keeping the previous
 * ActivePlaybackProgress across a suspension. On resume, invokeSuspend stores the value in
 * progressResult, sets the sign bit of label and calls shouldSavePreviousProgress again with null
 * arguments and this continuation, so it reads its state from here.
 */
package progress2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import playback2.ActivePlaybackProgress;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.progress.ReleaseProgressTracker", f = "ReleaseProgressTracker.kt", l = {67}, m = "shouldSavePreviousProgress")
public final class ShouldSavePreviousProgressContinuation extends ContinuationImpl {
    public final ReleaseProgressTracker outerTracker;
    public Object progressResult;
    public int label;
    public ActivePlaybackProgress previousProgress;

    public ShouldSavePreviousProgressContinuation(ReleaseProgressTracker releaseProgressTracker, Continuation<? super ShouldSavePreviousProgressContinuation> continuation) {
        super((Continuation) continuation);
        this.outerTracker = releaseProgressTracker;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The value or failure the suspended call resumed with.
        this.progressResult = $result;
        this.label |= Integer.MIN_VALUE;
        return this.outerTracker.shouldSavePreviousProgress(null, null, this);
    }
}
