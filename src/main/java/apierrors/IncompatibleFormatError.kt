package apierrors

import errors.AppError

/** A response body that could not be read or mapped into the expected model. */
class IncompatibleFormatError(message: String?, cause: Throwable? = null) : AppError(message, cause)
