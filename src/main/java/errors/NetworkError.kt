package errors

import api.errors.ConnectivityError

/** The server could not be reached (an I/O failure of the call). */
open class NetworkError(message: String?, cause: Throwable? = null) : ConnectivityError(message, cause)
