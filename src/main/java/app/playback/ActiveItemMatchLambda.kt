/*
 * Keeps the playback state only if its item's id equals the given id, and gives null otherwise; a
 * state without an item matches a null id.
 */
package app.playback

import playback2.PlaybackStateHolder

internal class ActiveItemMatchLambda {
    suspend operator fun invoke(
        playbackState: PlaybackStateHolder?,
        itemId: String?,
    ): PlaybackStateHolder? =
        when (playbackState?.item?.itemId == itemId) {
            true -> playbackState
            false -> null
        }
}
