/*
 * Collects the tracker's state dispatcher flow through a release-end filter that feeds a
 * submission collector. The call suspends for as long as that flow keeps emitting.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import playback2.PlaybackStateHolder

internal class ReleaseFinishInitContinuation(
    private val finishTracker: ReleaseFinishTracker,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        finishTracker.stateDispatcher
            .stateFlow()
            .collect(collector = ReleaseEndFilter(ReleaseSubmissionCollector<PlaybackStateHolder?>(finishTracker)))
    }

    /** Runs in the tracker's own scope. */
    suspend operator fun invoke() = invoke(finishTracker.scope)
}
