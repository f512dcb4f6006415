/*
 * Cancellation handler that unregisters a DurationListener from its player and ignores the cause.
 */
package playback

import androidx.media3.exoplayer.ExoPlayer

class ListenerDetacher(
    private val player: ExoPlayer,
    private val listener: DurationListener
) : (Throwable?) -> Unit {

    override fun invoke(p1: Throwable?) =
        player.removeListener(listener)
}
