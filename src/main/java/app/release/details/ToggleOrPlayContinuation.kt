/*
 * Asks cacheSource to toggle or start playback of the view model's release from the book screen,
 * and passes any error to handleEvent as a release item.
 */
package app.release.details

import app.logging.PlaybackCommand
import playback2.PlaybackItemType
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel
import result.Result

class ToggleOrPlayContinuation(private val viewModel: ReleaseDetailsViewModel) {
    /**
     * This is suspend, so the caller picks the coroutine, and a successful result is ignored.
     */
    suspend fun toggleOrPlay() {
        val result = viewModel.cacheSource.toggleOrPlayRelease(viewModel.releaseId, PlaybackCommand.BOOK_SCREEN)
        if (result is Result.Error) {
            viewModel.handleEvent(result.error, PlaybackItemType.RELEASE)
        }
    }
}
