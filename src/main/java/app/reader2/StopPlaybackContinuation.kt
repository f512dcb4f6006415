/*
 * Suspending helper that stops playback through the playback interactor's controller.
 */
package app.reader2

import no.rensavo.presentation.reader.ReaderViewModel

internal suspend fun ReaderViewModel.stopPlayback() {
    playbackInteractor.playbackController.stop()
}
