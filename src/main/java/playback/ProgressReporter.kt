package playback

import app.player2.PlayerEngineItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.dispatch.l0_2
import app.dispatch.t_2

suspend fun CoroutineScope.ProgressReporter(
    handler: ExoPlayerPlaybackHandler,
    player: t_2
) {
    // A null Job also keeps looping, so only cancellation of a Job ends reporting.
    while (coroutineContext[Job]?.isActive != false) {
        val currentItem = ExoPlayerPlaybackHandler.EMPTY_METADATA
        // With no current item, this tick sends nothing and the loop waits again.
        handler.currentItem()
            ?.let { item: PlayerEngineItem ->
                handler.stateUpdater(
                    (player as l0_2).i(),
                    handler.resolveDuration(),
                    item,
                    false
                )
            }

        // Paces updates at roughly ten per second; delay is also where cancellation gets picked
        // up.
        delay(100)
    }
}
