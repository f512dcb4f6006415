/*
 * Runs a Retrofit call and turns its outcome into a Result: a successful response with a body goes
 * through the caller's mapping block, while an error status, an empty body or a thrown exception
 * becomes an ApiError. Both performApiCall overloads funnel into the version whose block takes two
 * arguments, which wraps the block in transform so mapping failures surface as ApiException and
 * end as UnexpectedError. A caller-supplied mapper replaces the default one entirely, for status
 * and exception paths alike.
 */
package api2

import api.errors.ApiError
import errors.ForbiddenError
import errors.NetworkError
import errors.NotFoundError
import errors.ResponseError
import errors.UnauthorisedError
import errors.UnexpectedError
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import logging.logError
import no.rensavo.data.common.api.CommonErrorDto
import result.Result
import retrofit2.Response

class CommonApiCallHandler(private val config: MoshiHolder?) : ApiCallHandler, ApiCallExecutor {

    /** A call whose body [transform] maps, with the default error mapping. */
    override suspend fun <T, R> execute(transform: suspend (T) -> R, getResponse: suspend () -> Response<T>): Result<R> =
        performApiCall(null, transform, getResponse)

    /**
     * This is the default mapping, and it yields an error only when a response is present and
     * Moshi decodes its error body as CommonErrorDto. The throwable is ignored, so with this
     * mapper every exception falls to the type-based fallback in performApiCall.
     */
    private val errorMapper: (Response<*>?, Throwable?) -> ApiError? = { response, _ ->
        // Any failure while reading the error body yields no mapped error
        runCatching {
            val code = response?.code()
            val errorResponse = response?.errorBody()?.let { body ->
                config?.moshi?.adapter(CommonErrorDto::class.java)
                    ?.fromJson(body.source())
            }

            // A null config or an absent or undecodable error body gives null, leaving the caller
            // to substitute ResponseError(code, null).
            if (code == null || errorResponse == null) null
            else when (code) {
                401 -> UnauthorisedError(code, errorResponse.errorDescription)
                403 -> ForbiddenError(code, errorResponse.errorDescription)
                404 -> NotFoundError(code, errorResponse.errorDescription)
                else -> ResponseError(code, errorResponse.errorDescription)
            }
        }.getOrNull()
    }

    suspend fun <T, R> performApiCall(
        customErrorMapper: ((Response<T>?, Throwable?) -> ApiError?)?,
        block: suspend (T) -> R,
        apiCall: suspend () -> Response<T>
    ): Result<R> = performApiCall(customErrorMapper, { body: T, _: Response<T> -> block(body) }, apiCall)

    suspend fun <T, R> performApiCall(
        customErrorMapper: ((Response<T>?, Throwable?) -> ApiError?)?,
        block: suspend (T, Response<T>) -> R,
        apiCall: suspend () -> Response<T>
    ): Result<R> {
        val effectiveErrorMapper = customErrorMapper ?: errorMapper
        return try {
            val response = apiCall()
            // A 2xx response with a null body, such as an empty 200, takes the error path; the
            // default mapper then finds no error body, and the result is ResponseError(200, null).
            val body = if (response.isSuccessful) response.body() else null
            if (body == null) {
                val error = effectiveErrorMapper(response, null)
                    ?: ResponseError(response.code(), null)
                logError { "API error: $error" }
                Result.Error(error)
            } else {
                val data = transform(block, body, response)
                Result.Success(data)
            }
        } catch (e: Throwable) {
            // Cancellation must propagate so the calling coroutine stops instead of reporting an
            // error.
            if (e is CancellationException) throw e
            val error = effectiveErrorMapper(null, e) ?: when (e) {
                is ApiException -> UnexpectedError(e)
                is com.squareup.moshi.JsonDataException -> UnexpectedError(e)
                is IOException -> NetworkError(e.message, e)
                else -> ApiError(e.message, e)
            }
            logError(e) { "Error handling API response: $error" }
            Result.Error(error)
        }
    }

    /**
     * Any failure other than cancellation inside the caller's mapping block is rethrown as ApiException, so the caller's
     * catch reports it as UnexpectedError.
     */
    @Throws(ApiException::class)
    suspend fun <T, D : Response<T>, R> transform(
        block: suspend (T, D) -> R,
        body: T,
        response: D
    ): R = try {
        block(body, response)
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        throw ApiException(
            "Unable to map ${body?.javaClass?.name} into object model using ${block.javaClass.name}",
            e
        )
    }
}
