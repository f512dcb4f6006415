package playback

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until DurationListener resumes it: with the duration once the item is ready or ended,
 * or with -1 on error.
 */
suspend fun DurationWaitJob(
    player: ExoPlayer,
    mediaSource: MediaSource,
    positionMs: Long
) = suspendCancellableCoroutine<Long> { continuation ->
    val listener = DurationListener(player, continuation)
    player.addListener(listener)
    // If the caller is cancelled, this detaches the listener so it never resumes a dead
    // continuation.
    continuation.invokeOnCancellation(ListenerDetacher(player, listener))

    // Replaces whatever the player held with the one source, starting at positionMs, and
    // prepares it; the listener above waits for the outcome.
    player.setMediaSource(mediaSource, positionMs)
    player.prepare()
}
