package network

import errors.AppError
import kotlin.jvm.functions.Function0

/**
 * Message for a completed response that was mapped to an error.
 */
class ApiErrorLog(private val error: AppError) : Function0<Any> {

    override fun invoke(): Any {
        return "API error: $error"
    }
}
