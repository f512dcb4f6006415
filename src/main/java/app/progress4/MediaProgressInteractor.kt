/*
 * Syncs playback progress with a remote API for the current user, taking the user id from
 * userIdFlow through firstValue on each call.
 */
package app.progress4

import app.session2.UserIdFlowFactory
import playback2.ListRepository
import result.Result
import result.toUnitResult
import flow.firstValue

class MediaProgressInteractor(
    private val userIdFlowFactory: UserIdFlowFactory,
    private val remoteApi: RemoteApi,
    private val progressSource: ListRepository
) {
    suspend fun fetchLastProgresses(): Result<Boolean> {
        val userId = userIdFlowFactory.userIdFlow().firstValue()
        // The remote availability result for that user is returned unchanged.
        return remoteApi.isAvailable(userId)
    }

    suspend fun fetchProgress(releaseId: String): Result<Unit> {
        // A failed release lookup returns early as a Unit error, so no remote call is made; on
        // success only the track ids are sent.
        val tracks = when (val result = progressSource.fetchReleases(releaseId)) {
            is Result.Success -> result.data
            is Result.Error -> return result.toUnitResult()
        }
        return remoteApi.saveItems(
            userId = userIdFlowFactory.userIdFlow().firstValue(),
            trackIds = tracks.map { it.id }
        ).toUnitResult()
    }

}
