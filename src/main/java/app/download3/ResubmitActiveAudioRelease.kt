/*
 * Resubmits the active release for online playback; a failure goes to the interactor's error
 * handler and is still returned to the caller.
 */
package app.download3

import playback2.PlaybackSource
import result.Result

class ResubmitActiveAudioRelease(
    private val interactor: DownloadInteractor,
) {
    suspend operator fun invoke(
        activeItemId: String,
    ): Result<*> {
        val result = interactor.playbackInteractor.resubmitActiveRelease(
            releaseId = activeItemId,
            source = PlaybackSource.ONLINE
        )
        if (result is Result.Error) {
            interactor.handleError(result.error)
        }
        return result
    }
}
