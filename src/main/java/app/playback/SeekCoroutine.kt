/*
 * Seeks the handler's player engine to the track offset converted by secondsToMillis, then toggles
 * playback when a reset was requested.
 */
package app.playback

import app.fragment.Utils

class SeekCoroutine(
    private val handler: ReleasePlaybackActionHandler,
    private val trackWithOffset: ReleasePlaybackActionHandler.TrackWithOffset,
    private val resetPlayback: Boolean
) {

    suspend operator fun invoke() {
        val engine = handler.playerEngine2
        val trackOffsetMs = Utils.secondsToMillis(trackWithOffset.trackOffset)
        engine.seek(trackOffsetMs)
        // The toggle runs only after the seek, so it acts at the new position rather than the old
        // one.
        if (resetPlayback) {
            engine.togglePlayback()
        }
    }
}
