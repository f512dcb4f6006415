package app.progress

import api2.CommonApiCallHandler
import app.content.Progress
import app.mapper2.ModelMappers
import app.network.api.PlaybackApi
import result.Result

/**
 * Sends playback and reading progress to the backend: a progress without an id is created, one
 * with an id updates the stored one. The answer is the progress as the backend keeps it.
 */
class ProgressRepository internal constructor(
    private val apiCaller: CommonApiCallHandler,
    private val dataSource: PlaybackApi,
) {
    suspend fun reportProgress(progress: Progress): Result<Progress> {
        val progressId = progress.id
        return if (progressId == null) {
            apiCaller.performApiCall(null, { dto -> ModelMappers.singleProgressMapper(dto) }) {
                dataSource.createProgress(ModelMappers.progressCreateMapper(progress))
            }
        } else {
            apiCaller.performApiCall(null, { dto -> ModelMappers.singleProgressMapper(dto) }) {
                dataSource.updateProgress(ModelMappers.progressUpdateMapper(progress), progressId)
            }
        }
    }
}
