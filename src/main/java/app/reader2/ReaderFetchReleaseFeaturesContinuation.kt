/*
 * Asks the feature interactor to fetch features for the current release.
 */
package app.reader2

import no.rensavo.presentation.reader.ReaderViewModel

suspend fun ReaderViewModel.fetchReleaseFeatures() {
    featureInteractor.fetchReleaseFeatures(releaseId)
}
