package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Coroutine that observes the playback speed from the playback repository and applies each change to the controller.
 */
class TrackPlaybackSpeedCoroutine(
    /**
     * The playback controller.
     */
    private val controller: PlaybackController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection suspends until the scope is cancelled. Repeated equal speeds are applied only
        // once.
        controller.playbackRepository.observeReleases(controller.userIdFlow).distinctUntilChanged().collect(controller::setPlaybackSpeedInternal)
    }
}
