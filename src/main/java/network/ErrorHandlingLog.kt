package network

import errors.AppError
import kotlin.jvm.functions.Function0

/**
 * Message for an exception thrown while calling or mapping.
 */
class ErrorHandlingLog(private val error: AppError) : Function0<Any> {

    override fun invoke(): Any {
        return "Error handling API response: $error"
    }
}
