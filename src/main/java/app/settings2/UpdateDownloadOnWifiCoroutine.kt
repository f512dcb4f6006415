/*
 * Passes the download-on-Wi-Fi choice unchanged to preferences.updateDownloadOnlyOnWifiSetting.
 */
package app.settings2

import no.rensavo.presentation.settings.SettingsViewModel

internal suspend fun SettingsViewModel.updateDownloadOnWifiSetting(downloadOnWifi: Boolean) {
    preferences.updateDownloadOnlyOnWifiSetting(downloadOnWifi)
}
