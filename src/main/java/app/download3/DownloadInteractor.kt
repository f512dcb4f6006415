package app.download3

import api.errors.ApiError
import playback2.PlaybackInteractor

/**
 * What the resubmit actions ([ResubmitAudioRelease], [ResubmitActiveAudioRelease]) need from the
 * screen that runs them: the playback to resubmit a release to, and the handler of its error.
 */
interface DownloadInteractor {
    val playbackInteractor: PlaybackInteractor

    suspend fun handleError(error: ApiError)
}
