package app.useractions

import api2.ApiCallExecutor
import api2.BeatApiService
import api2.CommonApiCallHandler
import app.model.ChangeId
import api.errors.ApiError
import result.Result
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

class UserActionsRemoteDataSource(commonApiCallHandler: CommonApiCallHandler, apiClient: BeatApiService) {
    /**
     * Internal so FetchUserChangesContinuation can call the client directly.
     */
    internal val apiClient = apiClient
    private val apiCallHandler = commonApiCallHandler

    /** Runs the change calls, with the handler's error mapping. */
    internal val dispatcher: ApiCallExecutor get() = apiCallHandler

    /**
     * Any exception from the request or from parsing, other than cancellation, becomes one fixed Result.Error, and the cause
     * is dropped.
     */
    suspend fun fetchBaseChangeId(userId: String): Result<ChangeId> = runCatching {
        val response = apiClient.checkUserChanges(userId)
        response.parseChangeId()
    }.fold(onSuccess = { changeId ->
        Result.Success(changeId)
    }, onFailure = {
        if (it is CancellationException) throw it
        Result.Error(ApiError("Unable to fetch base change id"))
    })
}

/** The base change id the server reports in the X-Base-Change header; throws when it is missing. */
private fun Response<*>.parseChangeId(): ChangeId = ChangeId(headers()["X-Base-Change"]!!.toLong())
