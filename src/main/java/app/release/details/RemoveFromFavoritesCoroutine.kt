/*
 * Removes the view model's current release from favorites through coverRepo, with no result or
 * error handling.
 */
package app.release.details

import no.rensavo.presentation.release.details.ReleaseDetailsViewModel

class RemoveFromFavoritesCoroutine(private val viewModel: ReleaseDetailsViewModel) {
    suspend operator fun invoke() {
        viewModel.coverRepo.removeReleaseFromFavorites(viewModel.releaseId)
    }
}
