package errors

import api.errors.ApiError

/** An error of the app itself, not of the server's answer. */
open class AppError(message: String?, cause: Throwable? = null) : ApiError(message, cause)
