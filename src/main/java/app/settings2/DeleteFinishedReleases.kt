/*
 * Deletes finished releases via profileManager with pushEnabled raised; on success it posts
 * signOutEvent then calls launchSync, and an error goes to publishResult.
 */
package app.settings2

import app.livedata.postUnit
import no.rensavo.presentation.settings.SettingsViewModel
import result.Result

suspend fun SettingsViewModel.deleteFinishedDownloadedReleases() {
    pushEnabled.postValue(true)

    try {
        when (val result = profileManager.deleteFinishedReleases()) {
            is Result.Success -> {
                signOutEvent.postUnit()
                launchSync()
            }
            is Result.Error -> publishResult(result.error)
        }
    } finally {
        // Cleared in finally, so the flag resets even if the delete throws.
        pushEnabled.postValue(false)
    }
}
