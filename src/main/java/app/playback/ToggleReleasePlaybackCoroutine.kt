/*
 * Toggles playback as a remote-control command. When the result is an error caused by a metered
 * network, it shows the streaming-on-Wi-Fi toast for a long duration. Successful results and all
 * other errors are ignored.
 */
package app.playback

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import errors.MeteredNetworkError
import no.rensavo.data.playback.PlayerNotificationManager
import result.Result
import app.logging.PlaybackCommand
import ro.echo.R

internal class ToggleReleasePlaybackCoroutine(private val input: PlayerNotificationManager) {
    private class WifiStreamingToastCoroutine(private val input: PlayerNotificationManager) {
        fun run() {
            Toast.makeText(input.context, R.string.toast_streaming_on_wifi_message, Toast.LENGTH_LONG).show()
        }
    }

    suspend fun run() {
        val togglePlaybackDeferred = input.playbackController.togglePlayback(PlaybackCommand.REMOTE_CONTROL)
        val toggleResult = togglePlaybackDeferred
        if (toggleResult is Result.Error)
        when (toggleResult.error) {
            is MeteredNetworkError -> {
                // The toast is created and shown on the Main dispatcher, because Android toasts
                // need the main thread.
                withContext(Dispatchers.Main) {
                    WifiStreamingToastCoroutine(input).run()
                }
            }

            else -> {
            }
        }
    }
}
