/*
 * Looks up a track through the API call executor and narrows the response to the id of its
 * release.
 */
package app.track

import api2.ApiCallExecutor
import api2.BeatApiService
import result.Result

class TrackRemoteDataSource(
    private val releaseService: ApiCallExecutor,
    private val apiClient: BeatApiService
) {
    /**
     * Gets the release id associated with the given track
     */
    suspend fun fetchReleaseIdByTrackId(trackId: String): Result<String> =
        releaseService.execute(
            transform = { it.track.release?.id },
            getResponse = { apiClient.getTrack(trackId) }).let { result ->
            when (result) {
                is Result.Success -> {
                    val releaseId = result.data
                    // A successful call whose track has no release still becomes an error, so
                    // callers get either a non-null id or a failure.
                    if (releaseId != null) {
                        Result.Success(releaseId)
                    } else {
                        Result.Error("Release id not found")
                    }
                }
                is Result.Error -> result
            }
        }
}
