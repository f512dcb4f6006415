/*
 * Turns off the stream-only-on-Wi-Fi setting, then resumes playback: a release preview goes
 * through togglePlay, and any other item type goes through onPlayPause.
 */
package app.release.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import playback2.PlaybackItemType
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel
import kotlinx.coroutines.Dispatchers

// ReleaseDetailsViewModel$confirmStreamOnMeteredNetwork$1
class ConfirmStreamOnMeteredNetworkContinuation(
    private val model: ReleaseDetailsViewModel,
    private val previewMode: PlaybackItemType
) {
    suspend fun run() {
        model.ratingRepo.updateStreamOnlyOnWifiSetting(false)
        when (previewMode) {
            // Each branch launches a new coroutine in viewModelScope on the Default dispatcher, so
            // run returns without waiting for playback to begin.
            PlaybackItemType.RELEASE_PREVIEW -> model.viewModelScope.launch(Dispatchers.Default) { model.togglePlay() }
            else -> model.viewModelScope.launch(Dispatchers.Default) { model.onPlayPause() }
        }
    }
}
