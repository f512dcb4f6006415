/*
 * Lazily builds an "Error handling API response: ..." log message from the wrapped ApiError.
 */
package network

import api.errors.ApiError

class ErrorHandlingLog(private val error: ApiError) : Function0<Any> {

    override fun invoke(): Any {
        return "Error handling API response: $error"
    }
}
