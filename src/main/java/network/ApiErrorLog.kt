/*
 * Lazily builds an "API error: ..." log message from the wrapped ApiError.
 */
package network

import api.errors.ApiError

class ApiErrorLog(private val error: ApiError) : Function0<Any> {

    override fun invoke(): Any {
        return "API error: $error"
    }
}
