/*
 * Removes the view model's current release from the wishlist through artistRepo and ignores any
 * result.
 */
package app.release.details

import no.rensavo.presentation.release.details.ReleaseDetailsViewModel

class RemoveFromWishlistCoroutine(private val viewModel: ReleaseDetailsViewModel) {
    suspend operator fun invoke() {
        viewModel.artistRepo.removeReleaseFromWishlist(viewModel.releaseId)
    }
}
