package app.settings

import app.bridge.ResourceProviderWebHandler
import app.download3.DownloadController
import app.logging.Logger2
import app.model.PlaybackStateSets
import app.network.ConnectivityController
import flow.FlowUtils
import playback2.PlaybackInteractor
import playback2.PlayerViewState

class SettingsInteractor(
    val settingsStore: ResourceProviderWebHandler,
    val downloadController: DownloadController,
    val connectivity: ConnectivityController,
    val playbackStateDispatcher: PlayerViewState,
    val playbackController: PlaybackInteractor,
    val eventTracker: Logger2,
) {

    /**
     * The preference is saved before the download controller is updated.
     */
    suspend fun updateDownloadOnlyOnWifiSetting(isEnabled: Boolean) {
        settingsStore.preferences.tertiaryQuery().set(isEnabled);
        downloadController.setDownloadOnlyOnWifi(isEnabled);
    }

    suspend fun updateStreamOnlyOnWifiSetting(isEnabled: Boolean) {
        settingsStore.preferences.streamOnlyOnWifi().set(isEnabled);
        // Playback changes only when the restriction is enabled on a metered connection. Otherwise
        // only the preference is saved.
        if (!isEnabled || !connectivity.stateResolver.isMetered()) {
            return;
        }

        // Uses one snapshot of the UI state. Only a player in an active state is resumed.
        val playerState = FlowUtils.first(playbackStateDispatcher.uiState);
        if (PlaybackStateSets.activeStates.contains(playerState.state)) {
            playbackController.resume();
        }
    }
}
