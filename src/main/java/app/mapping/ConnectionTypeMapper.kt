/*
 * Maps a player item type to a playback source: online items stay ONLINE, and both local variants,
 * encrypted or not, become LOCAL.
 */
package app.mapping

import app.player2.ItemType
import playback2.PlaybackSource

class ConnectionTypeMapper : (ItemType) -> PlaybackSource {

    override fun invoke(itemType: ItemType): PlaybackSource {
        return when (itemType) {
            ItemType.ONLINE -> {
                PlaybackSource.ONLINE
            }

            ItemType.LOCAL_UNENCRYPTED,
            ItemType.LOCAL_ENCRYPTED -> {
                PlaybackSource.LOCAL
            }
        }
    }
}
