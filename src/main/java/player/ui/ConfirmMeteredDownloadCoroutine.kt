/*
 * Turns off the Wi-Fi-only download setting, then asks the view model to start a download through
 * its user-role check.
 */
package player.ui

import no.rensavo.presentation.player.PlayerViewModel

suspend fun confirmMeteredDownload(viewModel: PlayerViewModel) {
    viewModel.preferences.updateDownloadOnlyOnWifiSetting(false)
    viewModel.checkUserRoleAndExecute(StartDownloadAction(viewModel))
}
