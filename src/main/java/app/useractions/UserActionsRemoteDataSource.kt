package app.useractions

import api2.ApiCallExecutor
import api2.BeatApiService
import api2.CommonApiCallHandler
import app.model.ChangeId
import result.Result

class UserActionsRemoteDataSource(commonApiCallHandler: CommonApiCallHandler, apiClient: BeatApiService) {
    /**
     * Internal so FetchUserChangesContinuation can call the client directly.
     */
    internal val apiClient = apiClient
    private val apiCallHandler: ApiCallExecutor = commonApiCallHandler

    /**
     * Any exception from the request or from parsing becomes one fixed Result.Error, and the cause
     * is dropped.
     */
    suspend fun fetchBaseChangeId(userId: String): Result<ChangeId> = runCatching {
        val response = apiClient.checkUserChanges(userId)
        response.parseChangeId()
    }.fold(onSuccess = { changeId ->
        Result.Success(changeId)
    }, onFailure = {
        Result.Error("Unable to fetch base change id")
    })
}
