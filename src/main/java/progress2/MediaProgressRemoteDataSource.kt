/*
 * Fetches track progress from the API through a call handler that unwraps each response to its
 * progresses list. The executor is cast to CommonApiCallHandler at construction, so any other
 * executor type fails there.
 */
package progress2

import api2.ApiCallExecutor
import api2.BeatApiService
import api2.CommonApiCallHandler
import no.rensavo.data.common.model.dto.ProgressCollectionResultDto
import preferences.Preferences
import result.Result
import results.toListResult

class MediaProgressRemoteDataSource(
    apiCallExecutor: ApiCallExecutor,
    val apiClient: BeatApiService,
    private val tracer: Preferences,
) {
    internal val apiHandler: CommonApiCallHandler = apiCallExecutor as CommonApiCallHandler

    // Ids are requested in chunks of 150; the successful chunk results are flattened into one list.
    suspend fun fetchTrackProgresses(trackIds: ArrayList<String>) =
        trackIds.chunked(150).map {
            apiHandler.performApiCall({ dto: ProgressCollectionResultDto -> dto.progresses }) {
                // The call passes 0 and 150 to pageQuery, the same 150 used as the chunk size.
                apiClient.getProgresses(target = "track",
                    sourceIds = it.joinToString(","),
                    pageable = tracer.pageQuery(0, 150, "progresses"))
            }
        }.toListResult()
            .let {
                // toListResult combines the chunk results into one Result; for example, 320 ids
                // make chunks of 150, 150 and 20, whose lists become one list of progresses on
                // success.
                when (it) {
                    is Result.Success -> Result.Success(it.value.flatten())
                    is Result.Error -> it
                }
            }
}
