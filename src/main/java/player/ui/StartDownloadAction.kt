/*
 * Launches a release fetch for the current track on the IO dispatcher inside the view model's
 * scope, and handles only a failed result. A failure caused by a CancellationException logs a
 * warning. A MeteredNetworkError logs a different warning and posts the login-required event.
 * Every other error goes to the view model's error handler.
 */
package player.ui

import androidx.lifecycle.viewModelScope
import app.instance.ReaderUtils
import app.livedata.postUnit
import errors.MeteredNetworkError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.presentation.player.PlayerViewModel
import result.Result
import java.util.concurrent.CancellationException

internal class StartDownloadAction(private val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() {
        // The new job is stored in playbackState, replacing whatever job reference was held there
        // before.
        viewModel.playbackState = viewModel.viewModelScope.launch(Dispatchers.IO) {
            // If there is no current track id, the job ends without fetching anything.
            val releaseId = viewModel.getPlaybackTrackId() ?: return@launch
            // Start download
            (viewModel.settingsStore.fetchRelease(releaseId) as? Result.Error)?.let { result: Result.Error ->
                result.error.let { error ->
                    if (error.cause is CancellationException) {
                        // The download is interrupted by the user
                        ReaderUtils.logWarn(this, DownloadInterruptedMessage)
                    } else if (error is MeteredNetworkError) {
                        // Metered network connection
                        ReaderUtils.logWarn(this, DownloadRejectedMessage)
                        viewModel.run { loginRequiredEvent.postUnit() }
                    } else {
                        // Execution reaches this branch only when the error's cause is not a
                        // CancellationException and the error is not a MeteredNetworkError. The
                        // cause is checked first, so a metered error caused by cancellation is
                        // logged as an interruption.
                        viewModel.handleError(error)
                    }
                }
            }
        }
    }
}
