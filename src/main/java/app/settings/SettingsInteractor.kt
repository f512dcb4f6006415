package app.settings

import app.bridge.ResourceProviderWebHandler
import app.download3.DownloadController
import app.logging.Logger2
import app.model.PlaybackStateSets
import app.network.ConnectivityController
import flow.FlowUtils
import playback2.PlaybackInteractor
import playback2.PlayerViewState
import app.session2.QuerySource
import app.model.AppTheme
import repository.ListingRepository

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
        downloadController.setRequiredNetworkType(isEnabled);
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
        if (PlaybackStateSets.activeStates.contains(playerState?.state)) {
            playbackController.resume();
        }
    }
}

/** The settings store's stored preferences: the session store it was built with. */
private val ResourceProviderWebHandler.preferences: ListingRepository
    get() = sessionStore as ListingRepository

/** The stream-only-on-Wi-Fi flag of the stored preferences. */
@Suppress("UNCHECKED_CAST")
private fun ListingRepository.streamOnlyOnWifi(): QuerySource<Boolean> = quaternaryQuery() as QuerySource<Boolean>

/** The offline mode flag the settings screen shows and sets. */
@Suppress("UNCHECKED_CAST")
val SettingsInteractor.offlineMode: QuerySource<Boolean>
    get() = settingsStore.preferences.secondaryQuery() as QuerySource<Boolean>

/** The download-only-on-Wi-Fi flag the settings screen shows. */
@Suppress("UNCHECKED_CAST")
val SettingsInteractor.downloadOnlyOnWifi: QuerySource<Boolean>
    get() = settingsStore.preferences.tertiaryQuery() as QuerySource<Boolean>

/** The stream-only-on-Wi-Fi flag the settings screen shows. */
val SettingsInteractor.streamOnlyOnWifi: QuerySource<Boolean>
    get() = settingsStore.preferences.streamOnlyOnWifi()

/** The app theme the settings screen shows and sets. */
@Suppress("UNCHECKED_CAST")
val SettingsInteractor.appTheme: QuerySource<AppTheme>
    get() = settingsStore.preferences.denaryQuery() as QuerySource<AppTheme>
