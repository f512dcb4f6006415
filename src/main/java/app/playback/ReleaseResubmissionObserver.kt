package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

/**
 * Coordinates resubmission of release preview items by gating on the tracker's resubmission flag.
 */
class ReleaseResubmissionObserver constructor(private val tracker: ReleasePreviewResubmissionTracker) {

    /**
     * Applies the gated resubmission pipeline to the incoming playback state stream.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke(scope: CoroutineScope) {
        val tracker = tracker
        // Only the current playback item of each player state is passed on.
        val playbackStates = tracker.playbackStateSource.observePlaybackState()
            .map { playerState -> playerState.currentPlayback }
        // Only preview items with a release id go through. distinctUntilChanged stops a repeated
        // id from restarting the watch. flatMapLatest drops the previous release's watch when the
        // id changes. Resubmission runs only when the flag is true.
        ResubmissionFilter(playbackStates)
            .mapLatest { previewState -> previewState.releaseId }
            .filterNotNull()
            .distinctUntilChanged()
            .flatMapLatest { releaseId -> tracker.observeResubmission(releaseId) }
            .distinctUntilChanged()
            .collect(ResubmissionFlagFilter(FlowCollector { (releaseId, _) -> tracker.resubmitPreview(releaseId) }))
    }

    /** Runs in the tracker's own scope. */
    suspend operator fun invoke() = invoke(tracker)
}
