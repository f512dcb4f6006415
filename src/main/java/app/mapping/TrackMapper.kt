package app.mapping

import playback2.LatestPlaybackProgressBundle
import playback2.PlaybackProgressBundle

/**
 * Transforms a [LatestPlaybackProgressBundle] into a [PlaybackProgressBundle].
 *
 * This mapper extracts the essential playback progress information (`releaseId`, `trackId`,
 * `trackPosition`) from the latest playback data to create a more concise [PlaybackProgressBundle] instance.
 */
object TrackMapper : (LatestPlaybackProgressBundle) -> PlaybackProgressBundle {

    /**
     * Only the release id, track id and track position are carried over. Any other fields of the
     * latest bundle are dropped.
     */
    override fun invoke(source: LatestPlaybackProgressBundle): PlaybackProgressBundle = PlaybackProgressBundle(
        releaseId = source.releaseId,
        trackId = source.trackId,
        trackPosition = source.trackPosition,
    )
}
