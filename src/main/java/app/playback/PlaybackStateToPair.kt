/*
 * Reduces a playback state to the pair of its item id and item type, and gives (null, null) when
 * the state itself is null.
 */
package app.playback

import playback2.PlaybackItemType
import playback2.PlaybackStateHolder

private class PlaybackStateToPair : (PlaybackStateHolder?) -> Pair<String?, PlaybackItemType?> {
    override fun invoke(playbackState: PlaybackStateHolder?): Pair<String?, PlaybackItemType?> =
        Pair(
            first = playbackState
                ?.itemId,
            second = playbackState
                ?.itemType,
        )
}
