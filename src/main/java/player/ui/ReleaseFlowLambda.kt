/*
 * Maps a release bundle to LiveData of its download status. It observes the settings store by
 * release id, drops null values, and collects on Dispatchers.IO.
 */
package player.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.model.DownloadStatus
import app.model.ReleaseBundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import no.rensavo.presentation.player.PlayerViewModel

class ReleaseFlowLambda(private val statusObserver: PlayerViewModel) : (ReleaseBundle) -> LiveData<DownloadStatus> {
    override fun invoke(p1: ReleaseBundle): LiveData<DownloadStatus> {
        return this.statusObserver.settingsStore.observeStatus(p1.release.id).filterNotNull().asLiveData(Dispatchers.IO)
    }
}
