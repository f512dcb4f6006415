/*
 * Removes the view model's current release from favorites via the favorite interactor.
 */
package app.reader2

import no.rensavo.presentation.reader.ReaderViewModel

private suspend fun ReaderViewModel.removeFromFavorites() {
    favoriteInteractor.removeReleaseFromFavorites(releaseId)
}
