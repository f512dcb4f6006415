/*
 * Removes the current release from finished through mediaStore and sets isLoading while the call
 * runs.
 */
package app.release.details

import no.rensavo.presentation.release.details.ReleaseDetailsViewModel

class RemoveFromFinishedCoroutine(private val viewModel: ReleaseDetailsViewModel) {
    suspend operator fun invoke() {
        with(viewModel.isLoading) {
            try {
                postValue(true)
                viewModel.mediaStore.removeFromFinished(viewModel.releaseId)
            } finally {
                postValue(false)
            }
        }
    }
}
