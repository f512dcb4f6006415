/*
 * Turns off the download-only-on-Wi-Fi setting through the rating repository, then asks the model
 * to download.
 */
package app.release.details

import no.rensavo.presentation.release.details.ReleaseDetailsViewModel

// ReleaseDetailsViewModel$confirmMeteredNetworkDownload$1
class ConfirmMeteredNetworkDownloadContinuation(private val model: ReleaseDetailsViewModel) {
    suspend fun run() {
        model.ratingRepo.updateDownloadOnlyOnWifiSetting(false)
        model.download()
    }
}
