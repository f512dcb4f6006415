package api

import api.errors.ApiError
import retrofit2.Response

/**
 * Turns a failed call (an error response, or the throwable of a call without one) into an
 * ApiError; null when the parser does not recognise it.
 */
interface ErrorParser {
    fun parse(response: Response<*>?, throwable: Throwable?): ApiError?
}
