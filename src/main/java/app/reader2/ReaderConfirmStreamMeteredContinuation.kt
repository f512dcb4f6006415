/*
 * Turns off the Wi-Fi-only streaming setting and posts the confirmation as true. It then reloads
 * the release on the IO dispatcher with a null argument.
 */
package app.reader2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.presentation.reader.ReaderViewModel

suspend fun ReaderViewModel.confirmStreamOnMeteredNetwork() {
    settingsInteractor.updateStreamOnlyOnWifiSetting(false)
    streamOnMeteredNetworkConfirmed.postValue(true)
    viewModelScope.launch(Dispatchers.IO) {
        loadRelease(null)
    }
}
