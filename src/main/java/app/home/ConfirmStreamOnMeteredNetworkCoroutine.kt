package app.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.presentation.home.HomeViewModel

internal suspend fun confirmStreamOnMeteredNetwork(
    model: HomeViewModel,
) {
    // The setting is written first, and the queue resumes only after this call returns.
    model.favoritesRepository.updateStreamOnlyOnWifiSetting(false)
    // Launched and not awaited, so this function returns before the download runs.
    model.viewModelScope.launch(Dispatchers.Default) {
        model.reattemptDownloadQueue.processNextDownload()
    }
}
