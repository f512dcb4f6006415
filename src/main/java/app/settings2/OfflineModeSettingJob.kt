package app.settings2

import no.rensavo.presentation.settings.SettingsViewModel
import repository.ListingRepository

/**
 * A coroutine that enables or disables Offline Mode.
 */
internal class OfflineModeSettingJob(
    private val model: SettingsViewModel,
    private val offlineModeAvailable: Boolean
) {
    suspend fun run() {
        // The cast throws ClassCastException if the data source is not a ListingRepository.
        model.preferences.settingsStore.dataSource.let { (it as ListingRepository).secondaryQuery() }
            .setOfflineMode(offlineModeAvailable)
    }
}
