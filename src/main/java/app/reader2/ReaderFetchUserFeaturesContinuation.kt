/*
 * Fetches user features through the user interactor, which takes no release id.
 */
package app.reader2

import no.rensavo.presentation.reader.ReaderViewModel

suspend fun ReaderViewModel.fetchUserFeatures() {
    userInteractor.fetchUserFeatures()
}
