/*
 * Runs a suspending Retrofit call and wraps its outcome in Result. A successful body is passed
 * through the caller's mapper, and every failure becomes an ApiError-based error. callMapped only
 * adapts a one-argument mapper to mapResult, which does the work. Each error is logged with
 * logError before it is returned, and only coroutine cancellation escapes.
 */
package network

import api.ErrorParser
import app.network.api.SyncStore
import api.errors.ApiError
import apierrors.IncompatibleFormatError
import errors.NetworkError
import com.squareup.moshi.JsonDataException
import errors.AppError
import logging.logError
import mapping.MappingException
import result.Result
import retrofit2.Response
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class ErrorMappingCall(private val parser: ErrorParser?) : SyncStore {

    /**
     * This is the default error mapper, used when a call passes no errorParser; it returns null
     * when no parser was injected.
     */
    private val mapper: (Response<*>?, Throwable?) -> ApiError? = { response, throwable ->
        parser?.parse(response, throwable)
    }

    override suspend fun <T, R> callMapped(
        errorParser: ((Response<T>?, Throwable?) -> ApiError?)?,
        mapper: (T) -> R,
        block: suspend () -> Response<T>
    ): Result<R> = mapResult(errorParser, { data, _ -> mapper(data) }, block)

    private suspend fun <T, R> mapResult(
        errorParser: ((Response<T>?, Throwable?) -> ApiError?)?,
        mapper: (T, Response<T>) -> R,
        block: suspend () -> Response<T>
    ): Result<R> {
        val throwable: Throwable?
        val body: T?
        return try {
            val response = block()
            // A successful status with a null body, such as an empty 204 reply, takes the error
            // branch below along with non-2xx responses.
            body = if (response.raw().isSuccessful) response.body() else null
            if (body != null) {
                try {
                    Result.Success(mapper(body, response))
                } catch (cause: Throwable) {
                    // Wrapping mapper failures lets the outer catch classify them as
                    // IncompatibleFormatError instead of a generic AppError.
                    throw MappingException("Unable to map DTO into using provided mapper", cause)
                }
            } else {
                // When the parser yields nothing, a bare ApiError with only the status code is
                // used, e.g. code 500 with a null error and description.
                val err = (errorParser ?: this.mapper)(response, null)
                    ?: ApiError(response.raw().code, null, null)
                logError(ApiErrorLog(err))
                Result.Error(err)
            }
        } catch (e: Throwable) {
            // Every exception from block or mapper except cancellation ends as a Result.Error.
            if (e is CancellationException) throw e
            throwable = e
            // Parsers get a null response here, so the fallback classifies by exception type:
            // format problems first, then I/O as NetworkError, and anything else as AppError.
            val err = (errorParser ?: this.mapper)(null, throwable)
                ?: when (throwable) {
                    is MappingException, is JsonDataException -> IncompatibleFormatError("Incompatible data format", throwable)
                    is IOException -> NetworkError(throwable.message, throwable)
                    else -> AppError(throwable.message, throwable)
                }
            logError(ErrorHandlingLog(err))
            Result.Error(err)
        }
    }
}
