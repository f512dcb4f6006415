/*
 * Fetches one user's server changes after a stored timestamp and returns the raw Retrofit response
 * for the caller to check.
 */
package app.useractions

import no.rensavo.data.common.model.dto.ChangeCollectionResultDto
import retrofit2.Response

class FetchUserChangesContinuation(
    private val remote: UserActionsRemoteDataSource,
    private val userId: String,
    private val timestamp: Long,
) {
    suspend operator fun invoke(): Response<ChangeCollectionResultDto> {
        val apiClient = remote.apiClient
        // The Long timestamp goes out as the changeId text, and no exception is caught here.
        val result = apiClient.getUserChanges(
            userId = userId, changeId = timestamp.toString()
        )
        return result
    }
}
