/*
 * Supplies, through one shared companion instance, the error text logged when a player item has no
 * playback item.
 */
package progresssync

import kotlin.jvm.internal.Lambda

internal class PlaybackUnavailableMessage : Lambda<String>(0), () -> String {
    override fun invoke() = "Playback item not available"

    companion object {
        val instance = PlaybackUnavailableMessage()
    }
}
