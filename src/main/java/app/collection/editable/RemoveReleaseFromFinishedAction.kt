/*
 * Removes one release from finished through the collection source, with no loading flag or error
 * publishing.
 */
package app.collection.editable

import no.rensavo.presentation.editable.EditableReleaseCollectionViewModel

internal suspend fun removeReleaseFromFinished(viewModel: EditableReleaseCollectionViewModel, releaseId: String) {
    viewModel.collectionSource.removeFromFinished(releaseId)
}
