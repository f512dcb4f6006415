/*
 * Adds the reader's current release, identified by releaseId, to favorites.
 */
package app.reader2

import no.rensavo.presentation.reader.ReaderViewModel

suspend fun ReaderViewModel.addToFavorites() {
    favoriteInteractor.addReleaseToFavorites(releaseId)
}
