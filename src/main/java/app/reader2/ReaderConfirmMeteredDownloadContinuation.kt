/*
 * Turns off the Wi-Fi-only download setting, then downloads the current release in a background
 * job if the first session value allows offline tracks. The function returns without waiting for
 * that job, so its outcome reaches the view only through the two signals or handleError.
 */
package app.reader2

import androidx.lifecycle.viewModelScope
import app.instance.ReaderUtils
import app.livedata.postUnit
import errors.MeteredNetworkError
import flow.FlowUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.presentation.reader.ReaderViewModel
import result.Result

suspend fun ReaderViewModel.confirmMeteredNetworkDownload() {
    settingsInteractor.updateDownloadOnlyOnWifiSetting(false)
    viewModelScope.launch(Dispatchers.IO) {
        // The first value emitted by the session flow decides between starting the download and
        // posting the user role signal.
        val useOfflineTracks = FlowUtils.awaitFirst(authInteractor.getSession())
        if (useOfflineTracks) {
            // progressDisposable holds the download job.
            progressDisposable = viewModelScope.launch(Dispatchers.IO) {
                when (val releaseResult = releaseInteractor.downloadController.download(releaseId)) {
                    is Result.Error -> {
                        when {
                            // The cancellation cause is checked before the metered case, so an
                            // interrupted download only logs a warning.
                            releaseResult.error.cause is CancellationException -> ReaderUtils.logWarn(this, { "Download was interrupted by user" })
                            releaseResult.error is MeteredNetworkError -> {
                                ReaderUtils.logWarn(this, { "Download was rejected due to metered network violation" })
                                managedRoleSignal.postUnit()
                            }
                            else -> handleError(releaseResult.error)
                        }
                    }
                    else -> Unit
                }
            }
        } else {
            userRoleSignal.postUnit()
        }
    }
}
