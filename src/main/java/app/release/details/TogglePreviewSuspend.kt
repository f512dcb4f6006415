/*
 * Toggles or plays the preview of the view model's current release from the book screen. An error
 * result is passed to the view model's handleEvent as a release-preview event, and any other
 * result is ignored.
 */
package app.release.details

import app.logging.PlaybackCommand
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel
import result.Result
import playback2.PlaybackItemType

class TogglePreviewSuspend(private val model: ReleaseDetailsViewModel)
{
    suspend operator fun invoke()
    {
        when (val result =
            model.cacheSource.toggleOrPlayReleasePreview(model.releaseId, PlaybackCommand.BOOK_SCREEN))
        {
            is Result.Error ->
                model.handleEvent(result.error, PlaybackItemType.RELEASE_PREVIEW)
            else -> Unit
        }
    }
}
