/*
 * Reports playback progress through the error-mapping wrapper. It converts each Progress into an
 * API request model and maps the response back to a Progress. The result may be null when no call
 * yields a value.
 */
package progress3

import app.content.Progress
import app.mapper2.ModelMappers
import app.network.api.PlaybackApi
import app.network.api.SyncStore
import network.ErrorMappingCall
import repository.ProgressRepository
import result.Result

class BeatProgressRepository internal constructor(private val api: PlaybackApi, errorMappingCall: ErrorMappingCall) : ProgressRepository {

    /**
     * The constructor's ErrorMappingCall is held as a SyncStore, and every API call goes through
     * its callMapped.
     */
    private val localSource: SyncStore = errorMappingCall

    // A progress with an id is updated first; without an id, or when the update yields nothing, it is created.
    override suspend fun reportProgress(progress: Progress): Result<Progress>? {
        val progressId = progress.id
        return if (progressId != null) {
            val updateResult = localSource.callMapped(null, ProgressResultMapperAlt) {
                api.updateProgress(ModelMappers.progressUpdateMapper.invoke(progress), progressId)
            }
            // A null update result falls back to a create, so a single report can make two API
            // calls.
            updateResult ?: localSource.callMapped(null, ProgressResultMapper) { api.createProgress(ModelMappers.progressCreateMapper.invoke(progress)) }
        } else {
            localSource.callMapped(null, ProgressResultMapper) { api.createProgress(ModelMappers.progressCreateMapper.invoke(progress)) }
        }
    }
}
