package api2

import result.Result
import retrofit2.Response

/**
 * Runs one API call and maps its body into a Result; errors are mapped as
 * CommonApiCallHandler.performApiCall maps them (the Kotlin form of ApiCallExecutor.java, whose
 * default methods hand every call to that handler).
 */
interface ApiCallExecutor {
    suspend fun <T, R> execute(transform: suspend (T) -> R, getResponse: suspend () -> Response<T>): Result<R>

    companion object {
        /** Runs one API call through [executor] (the common handler), mapping its body with [mapper]. */
        suspend fun <T, R> execute(
            executor: ApiCallExecutor,
            mapper: suspend (T) -> R,
            getResponse: suspend () -> Response<T>,
        ): Result<R> = executor.execute(mapper, getResponse)
    }
}
