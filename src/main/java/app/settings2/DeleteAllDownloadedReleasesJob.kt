package app.settings2

import app.livedata.postUnit
import result.Result
import no.rensavo.presentation.settings.SettingsViewModel

/**
 * Deletes all downloaded releases.
 *
 * [SettingsViewModel.emailEnabled] is set to true while the deletion runs and back to false
 * afterwards. On failure, the error is passed to the view model.
 */
internal class DeleteAllDownloadedReleasesJob(
    private val model: SettingsViewModel,
) {
    suspend fun run() {
        val isDeletingLiveData = model.emailEnabled
        with(isDeletingLiveData) {
            try {
                postValue(true)
                // Downloads are cancelled before deletion starts.
                model.profileManager.storage.cancelDownloads()
                val result = model.profileManager.deleteAllDownloads()
                // The event and sync follow only a successful delete. Any other result skips both.
                if (result is Result.Success) {
                    model.signOutEvent.postUnit()
                    SettingsViewModel.launchSync(model)
                }

                if (result is Result.Error) {
                    model.publishResult(result.error)
                }
            } finally {
                postValue(false)
            }
        }
    }
}
