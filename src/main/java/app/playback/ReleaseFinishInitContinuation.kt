package app.playback

import kotlinx.coroutines.CoroutineScope

internal class ReleaseFinishInitContinuation(
    private val finishTracker: ReleaseFinishTracker,
) {
    /**
     * Suspends until the state flow completes. Each state passes through ReleaseEndFilter before
     * ReleaseSubmissionCollector.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        finishTracker.stateDispatcher
            .stateFlow()
            .collect(collector = ReleaseEndFilter(downstreamCollector = ReleaseSubmissionCollector(releaseFinishTracker = finishTracker)))
    }
}
