/*
 * Loads compound data for a release and flags isSaving around the call; if the release is not
 * found, it falls back to the catalog.
 */
package app.release.details

import app.content3.SectionTitle
import errors.NotFoundError
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel
import result.Result

suspend fun ReleaseDetailsViewModel.fetchCompoundData(releaseId: String) {
    isSaving.postValue(true)
    try {
        when (val result = repositories.fetchReleaseCompoundData(releaseId)) {
            is Result.Error -> when (val error = result.error) {
                is NotFoundError -> {
                    // Only a NotFoundError reaches this catalog lookup; other errors are
                    // published, and success posts nothing here.
                    val intermediate = repositories.releaseRepository.fetchCompoundDataFromCatalog(releaseId)
                    trackListState.postValue(SectionTitle.Release(intermediate))
                }
                else -> publishResult(error)
            }
            else -> Unit
        }
    } finally {
        // This runs in finally, so the flag also clears when a call throws.
        isSaving.postValue(false)
    }
}
