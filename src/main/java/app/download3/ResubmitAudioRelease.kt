/*
 * Resubmits this instance's release for online playback, but only while it is the active item;
 * errors are handled and still returned.
 */
package app.download3

import playback2.PlaybackSource
import result.Result

class ResubmitAudioRelease(
    private val releaseId: String,
    private val interactor: DownloadInteractor,
) {
    suspend operator fun invoke(
        activeItemId: String,
    ): Result<*> {
        // A different active item is not an error: release "a" with active item "b" returns
        // Success(Unit) and leaves playback untouched.
        if (activeItemId != releaseId) {
            return Result.Success(Unit)
        }
        val result = interactor.playbackInteractor.resubmitActiveRelease(
            releaseId = releaseId,
            source = PlaybackSource.ONLINE
        )
        if (result is Result.Error) {
            interactor.handleError(result.error)
        }
        return result
    }
}
