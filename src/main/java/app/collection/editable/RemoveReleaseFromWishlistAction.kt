/*
 * Removes one release from the wishlist through the release source, with no loading flag or error
 * publishing.
 */
package app.collection.editable

import no.rensavo.presentation.editable.EditableReleaseCollectionViewModel

internal suspend fun removeReleaseFromWishlist(viewModel: EditableReleaseCollectionViewModel, releaseId: String) {
    viewModel.releaseSource.removeReleaseFromWishlist(releaseId)
}
