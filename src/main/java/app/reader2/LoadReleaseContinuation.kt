/*
 * Loads the release through the settings store with the given origin and turns the result into
 * reader state or a UI event.
 */
package app.reader2

import androidx.lifecycle.viewModelScope
import app.model.ReleaseOrigin
import errors.MeteredNetworkError
import errors.OfflineAccessError
import errors.OnlineAccessError
import app.livedata.postUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.presentation.reader.ReaderViewModel
import result.Result

internal suspend fun ReaderViewModel.loadRelease(origin: ReleaseOrigin?) {
    when (val releaseResult =
        readerSettings.settingsStore.postUserAction(releaseId, origin)) {
        is Result.Success -> {
            // Stop runs in its own Default coroutine and is not awaited before the steps below.
            viewModelScope.launch(Dispatchers.Default) {
                stopPlayback()
            }
            readerSettings.settingsStore.setSyncPaused(false)
            // Cancelling the previous observer first keeps only one reader-state collector
            // running.
            bookReader?.cancel()
            bookReader = viewModelScope.launch(Dispatchers.IO) {
                observeReaderState()
            }
            updateState(releaseResult.data)
        }
        is Result.Error -> {
            loadingState.postValue(false)
            val error = releaseResult.error
            when {
                error is MeteredNetworkError -> meteredEvent.postUnit()
                error is OfflineAccessError -> offlineEvent.postUnit()
                // Online errors reach onlineEvent only when onlineRequired is true; otherwise they
                // go to handleError.
                error is OnlineAccessError && error.onlineRequired -> onlineEvent.postUnit()
                else -> handleError(error)
            }
        }
    }
}
