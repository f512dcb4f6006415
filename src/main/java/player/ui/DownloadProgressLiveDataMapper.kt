/*
 * Gives a LiveData of one release's download progress, reading the settings store's download
 * counts through DownloadProgressFlow and collecting on the Default dispatcher while observed.
 */
package player.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.model.ReleaseBundle
import kotlinx.coroutines.Dispatchers
import no.rensavo.presentation.player.PlayerViewModel

internal class DownloadProgressLiveDataMapper(
    private val viewModel: PlayerViewModel
) : (ReleaseBundle) -> LiveData<Int> {

    override fun invoke(item: ReleaseBundle) =
        DownloadProgressFlow(
            source = viewModel.settingsStore.downloadCounts(),
            item = item
        ).asLiveData(Dispatchers.Default)
}
