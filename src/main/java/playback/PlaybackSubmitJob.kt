package playback

import app.instance.logDebug
import app.instance.logVerbose
import app.player2.ItemType
import app.player2.PlayerEngineItem
import app.player2.RepeatMode
import c7.o_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import app.dispatch.l0_2
import app.dispatch.t_2

/**
 * Prepares one item: set up, wait for duration, reset position, then activate the session.
 */
class PlaybackSubmitJob(
    val player: t_2,
    val handler: ExoPlayerPlaybackHandler,
    val request: PlayerEngineItem,
    val source: o_2,
    val durationLimitMs: Long,
    val keepAwake: Boolean
) {

    suspend fun CoroutineScope.submit() {
        // The player must be an l0_2, or this throws ClassCastException.
        val exoPlayer = player as l0_2

        exoPlayer.X(false)
        handler.applyRepeatMode(player, request.contentType)

        // Derive the wake mode from the item type if the setting is automatic
        if (handler.repeatModeSetting == RepeatMode.AUTO) {
            // REMOTE maps to 2, and both local types map to 1. A null type leaves Z uncalled.
            val autoMode = when (request.type) {
                ItemType.REMOTE -> 2
                ItemType.LOCAL -> 1
                ItemType.LOCAL_ENCRYPTED -> 1
                null -> null
            }
            autoMode?.let { logVerbose { "Applying automatic wake mode for current item" } }
            autoMode?.let { exoPlayer.Z(it) }
        }

        // Give the duration lookup up to 15 seconds
        logVerbose { "Playback preparation, retrieving duration" }
        // If the 15000 ms timeout runs out, this returns null. The result is ignored, so
        // preparation goes on either way.
        withTimeoutOrNull(15000L, DurationWaitJob(player, source, durationLimitMs))

        // Reset the position only for a duration within 1..durationLimitMs
        logDebug { "Best available duration: ${handler.resolveDuration()}" }
        val resolvedDuration = handler.resolveDuration()
        // With a 60000 limit, durations of 1 to 60000 reset. Durations of 0, negative values or
        // 60001 don't.
        resolvedDuration.takeIf { 1 <= it && it <= durationLimitMs }?.let {
            logVerbose { "Resetting initial position" }
            with (exoPlayer) { j(A(), 0L) }
        }

        // Initialize playback if requested
        if (keepAwake) {
            logVerbose { "Initializing playback" }
            // X(true) runs only when keepAwake is set. Otherwise the X(false) from the start stays
            // in effect.
            exoPlayer.X(true)
        }

        // This runs last on every path, whether or not keepAwake is set.
        with (handler.runtimeHolder) { get().mediaSession }.isActive = true
    }

}
