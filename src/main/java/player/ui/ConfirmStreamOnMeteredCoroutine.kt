/*
 * Turns off the Wi-Fi-only streaming setting, then resumes playback. It plays from the given URL
 * when there is one, or toggles playback otherwise.
 */
package player.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.presentation.player.PlayerViewModel

suspend fun confirmStreamOnMeteredNetwork(viewModel: PlayerViewModel, playbackUrl: String?) {
    viewModel.preferences.updateStreamOnlyOnWifiSetting(false)
    // Both branches only launch jobs on the view model scope, so this function returns before
    // playback begins.
    if (playbackUrl != null) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            PlayFromBookmarkUrlCoroutine(viewModel, playbackUrl).invoke(this)
        }
    } else {
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            togglePlayback(viewModel)
        }
    }
}
