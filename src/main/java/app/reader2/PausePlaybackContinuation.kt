/*
 * Suspending helper that pauses playback through the playback interactor's controller.
 */
package app.reader2

import no.rensavo.presentation.reader.ReaderViewModel

internal suspend fun ReaderViewModel.pausePlayback() {
    playbackInteractor.playbackController.pause()
}
