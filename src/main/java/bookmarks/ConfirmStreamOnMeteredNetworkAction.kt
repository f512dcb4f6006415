/*
 * Turns off the stream-only-on-Wi-Fi setting, then starts streaming playback from the bookmark.
 */
package bookmarks

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.presentation.bookmark.BookmarksViewModel

class ConfirmStreamOnMeteredNetworkAction(
    private val viewModel: BookmarksViewModel,
    private val bookmarkId: String
) {
    suspend fun run() {
        viewModel.settingsInteractor.updateStreamOnlyOnWifiSetting(false)
        // The setting update is awaited first; playback is then launched on IO in the view model's
        // scope, so run returns without waiting for it.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            PlayFromBookmarkStreamAction(viewModel, bookmarkId).run()
        }
    }
}
