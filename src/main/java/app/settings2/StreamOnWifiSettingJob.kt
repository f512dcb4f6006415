package app.settings2

import no.rensavo.presentation.settings.SettingsViewModel

/**
 * Updates the stream only on WiFi setting.
 */
internal class StreamOnWifiSettingJob(
    private val model: SettingsViewModel,
    private val streamOnlyOnWifi: Boolean
) {
    /**
     * The flag is stored exactly as the switch reported it.
     */
    suspend fun run() {
        model.preferences.updateStreamOnlyOnWifiSetting(streamOnlyOnWifi)
    }
}
