/*
 * Adds the model's release to the wishlist through the model's artist repository each time run is
 * called.
 */
package app.release.details

import no.rensavo.presentation.release.details.ReleaseDetailsViewModel

// ReleaseDetailsViewModel$addToWishlist$1
class AddToWishlistContinuation(private val model: ReleaseDetailsViewModel) {
    suspend fun run() {
        model.artistRepo.addReleaseToWishlist(model.releaseId)
    }
}
