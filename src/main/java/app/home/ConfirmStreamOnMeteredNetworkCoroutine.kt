package app.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.presentation.home.HomeViewModel

internal suspend fun confirmStreamOnMeteredNetwork(
    model: HomeViewModel,
) {
    // The setting is written first, and playback is retried only after this call returns.
    model.favoritesRepository.updateStreamOnlyOnWifiSetting(false)
    // Launched and not awaited, so this function returns before playback is retried.
    model.viewModelScope.launch(Dispatchers.Default) {
        togglePlayback(model)
    }
}
