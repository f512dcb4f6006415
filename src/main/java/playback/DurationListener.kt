/*
 * Waits on player state to finish a pending coroutine continuation: it resumes with the player's
 * duration when playback reaches READY or ENDED, and with -1 when the player reports an error. In
 * each case it unregisters itself from the player before resuming. It resumes only while the
 * continuation is still active, so a wait that was cancelled or already resumed is left untouched.
 */
package playback

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class DurationListener(
    private val player: ExoPlayer,
    private val continuation: CancellableContinuation<Long>
) : Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            // READY and ENDED both end the wait; the listener removes itself first so it resumes
            // only once.
            Player.STATE_READY, Player.STATE_ENDED -> {
                player.removeListener(this)
                continuation
                    .takeIf(CancellableContinuation<Long>::isActive)
                    ?.resume(player.duration)
            }

            else -> {
                // no-op
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        player.removeListener(this)
        continuation
            .takeIf(CancellableContinuation<Long>::isActive)
            ?.resume(-1L)
    }


}
