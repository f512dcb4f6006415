package api2

import result.Result
import retrofit2.Response

/** The ApiCallExecutor the component hands out: each call goes through the common handler. */
class DefaultApiCallExecutor(private val handler: CommonApiCallHandler) : ApiCallExecutor {
    override suspend fun <T, R> execute(
        transform: suspend (T) -> R,
        getResponse: suspend () -> Response<T>
    ): Result<R> = handler.performApiCall(null, transform, getResponse)
}
