package app.settings2

import no.rensavo.presentation.settings.SettingsViewModel
import app.settings.offlineMode

/**
 * A coroutine that enables or disables Offline Mode.
 */
internal class OfflineModeSettingJob(
    private val model: SettingsViewModel,
    private val offlineModeAvailable: Boolean
) {
    suspend fun run() {
        // The cast throws ClassCastException if the data source is not a ListingRepository.
        model.preferences.offlineMode.set(offlineModeAvailable)
    }
}
