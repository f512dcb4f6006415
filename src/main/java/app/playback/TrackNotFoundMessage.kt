/*
 * Supplies a log message naming the release and track ids from stored progress whose track could
 * not be found.
 */
package app.playback

import playback2.LatestPlaybackProgressBundle

class TrackNotFoundMessage(private val progress: LatestPlaybackProgressBundle) : () -> Any {
    override fun invoke() = "Cant find track ${progress.releaseId}/${progress.trackId}"
}
