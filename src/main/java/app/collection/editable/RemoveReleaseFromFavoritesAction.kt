/*
 * Removes one release from favorites through the catalog source, with no loading flag or error
 * publishing.
 */
package app.collection.editable

import no.rensavo.presentation.editable.EditableReleaseCollectionViewModel

internal suspend fun removeReleaseFromFavorites(viewModel: EditableReleaseCollectionViewModel, releaseId: String) {
    viewModel.catalogSource.removeReleaseFromFavorites(releaseId)
}
