/*
 * Reads the required release_id argument from the container model's saved state and asks its
 * release repository to fetch the alternates of that release.
 */
package app.release.details

import app.viewmodel.requireArgument
import no.rensavo.presentation.release.details.ReleaseDetailsContainerViewModel

// ReleaseDetailsContainerViewModel$fetchReleaseAlternates$1
class FetchReleaseAlternatesContinuation(private val model: ReleaseDetailsContainerViewModel) {
    suspend fun run() {
        val releaseId = model.savedStateHandle.requireArgument<String>("release_id")
        model.releaseInfo.releaseRepository.fetchReleaseAlternates(releaseId)
    }
}
