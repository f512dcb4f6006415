/*
 * About every 100 ms while its job stays active, sends the player's position, the resolved
 * duration and the current item to the handler's state updater. Ticks with no current item are
 * skipped.
 */
package playback

import app.player2.PlayerEngineItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import androidx.media3.exoplayer.ExoPlayer

suspend fun CoroutineScope.ProgressReporter(
    handler: ExoPlayerPlaybackHandler,
    player: ExoPlayer
) {
    // A context without a Job yields null, and the loop keeps running in that case too.
    while (coroutineContext[Job]?.isActive != false) {
        handler.currentItem()
            ?.let { item: PlayerEngineItem ->
                handler.stateUpdater(
                    player.currentPosition,
                    handler.resolveDuration(),
                    item,
                    false
                )
            }

        delay(100)
    }
}
