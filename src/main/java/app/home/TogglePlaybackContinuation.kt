/*
 * Toggles mini-player playback and maps a failed result to an event. A metered network error posts
 * navigation, an offline error posts refresh, and an online-access error posts retry only when
 * online access is required.
 */
package app.home

import result.Result
import app.logging.PlaybackCommand
import no.rensavo.presentation.home.HomeViewModel
import errors.MeteredNetworkError
import errors.OfflineAccessError
import errors.OnlineAccessError
import app.livedata.postUnit

internal suspend fun togglePlayback(viewModel: HomeViewModel) {
    val result = viewModel.catalogSource.playbackController.togglePlayback(PlaybackCommand.MINI_PLAYER)
    if (result is Result.Error) {
        when (val error = result.error) {
            is MeteredNetworkError -> viewModel.navigationEvent.postUnit()
            is OfflineAccessError -> viewModel.refreshEvent.postUnit()
            is OnlineAccessError -> {
                if (error.onlineRequired) {
                    viewModel.retryEvent.postUnit()
                } else {
                    // Online-access errors that do not require online access are published like
                    // any other unhandled error.
                    viewModel.publishResult(error)
                }
            }
            else -> viewModel.publishResult(error)
        }
    }
}
