package playback

import logging.logDebug
import logging.logVerbose
import app.player2.ItemType
import app.player2.PlayerEngineItem
import app.player2.RepeatMode
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Prepares one item: set up, wait for duration, reset position, then activate the session.
 */
class PlaybackSubmitJob(
    val player: ExoPlayer,
    val handler: ExoPlayerPlaybackHandler,
    val request: PlayerEngineItem,
    val source: MediaSource,
    val durationLimitMs: Long,
    val keepAwake: Boolean
) {

    suspend fun CoroutineScope.submit() {
        val exoPlayer = player

        exoPlayer.playWhenReady = false
        handler.applyRepeatMode(player, request.contentType)

        // Derive the wake mode from the item type if the setting is automatic
        if (handler.repeatModeSetting == RepeatMode.AUTO) {
            // ONLINE maps to the network wake mode, and both local types to the local one.
            val autoMode = when (request.type) {
                ItemType.ONLINE -> C.WAKE_MODE_NETWORK
                ItemType.LOCAL_UNENCRYPTED -> C.WAKE_MODE_LOCAL
                ItemType.LOCAL_ENCRYPTED -> C.WAKE_MODE_LOCAL
            }
            logVerbose { "Applying automatic wake mode for current item" }
            exoPlayer.setWakeMode(autoMode)
        }

        // Give the duration lookup up to 15 seconds
        logVerbose { "Playback preparation, retrieving duration" }
        // If the 15000 ms timeout runs out, this returns null. The result is ignored, so
        // preparation goes on either way.
        withTimeoutOrNull(15000L) { DurationWaitJob(player, source, durationLimitMs) }

        // Reset the position only for a duration within 1..durationLimitMs
        logDebug { "Best available duration: ${handler.resolveDuration()}" }
        val resolvedDuration = handler.resolveDuration()
        // With a 60000 limit, durations of 1 to 60000 reset. Durations of 0, negative values or
        // 60001 don't.
        resolvedDuration.takeIf { 1 <= it && it <= durationLimitMs }?.let {
            logVerbose { "Resetting initial position" }
            with (exoPlayer) { seekTo(currentMediaItemIndex, 0L) }
        }

        // Initialize playback if requested
        if (keepAwake) {
            logVerbose { "Initializing playback" }
            // Only when keepAwake is set; otherwise playWhenReady stays false from the start.
            exoPlayer.playWhenReady = true
        }

        // This runs last on every path, whether or not keepAwake is set.
        with (handler.mediaSessionHolder) { get().mediaSession }.isActive = true
    }

}
