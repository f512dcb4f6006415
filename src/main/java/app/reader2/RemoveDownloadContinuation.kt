/*
 * Removes the release's download; on success it sets loading and reloads the release from the
 * online origin in a new IO coroutine, and on error does nothing.
 */
package app.reader2

import androidx.lifecycle.viewModelScope
import app.model.ReleaseOrigin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.presentation.reader.ReaderViewModel
import result.Result

internal suspend fun ReaderViewModel.removeDownload() {
    when (val removalResult = releaseInteractor.downloadController.removeRelease(releaseId)) {
        is Result.Success -> {
            loadingState.postValue(true)
            viewModelScope.launch(Dispatchers.IO) {
                loadRelease(ReleaseOrigin.ONLINE)
            }
        }
        is Result.Error -> {}
    }
}
