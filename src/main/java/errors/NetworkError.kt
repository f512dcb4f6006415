package errors

import api.errors.ApiError

/** The server could not be reached (an I/O failure of the call). */
open class NetworkError(message: String?, cause: Throwable? = null) : ApiError(message, cause)
