/*
 * Supplies a log message naming the item and track being switched to next.
 */
package app.playback

import playback2.ReleasePlaybackItem

class NextTrackMessage(private val item: ReleasePlaybackItem) : () -> Any {
    override fun invoke() = "Switching to next release track (${item.itemId}/${item.trackId})"
}
