package app.network.api

import api.errors.ApiError
import result.Result
import retrofit2.Response

/**
 * Runs one API call and maps its outcome: a successful body through mapper into Result.Success,
 * everything else into Result.Error (errorParser first, when given).
 */
interface SyncStore {
    suspend fun <T, R> callMapped(
        errorParser: ((Response<T>?, Throwable?) -> ApiError?)?,
        mapper: (T) -> R,
        block: suspend () -> Response<T>
    ): Result<R>
}
