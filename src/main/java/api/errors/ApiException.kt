package api.errors

import errors.AppError

/** An unexpected failure while handling an API result, kept with its cause. */
class ApiException(cause: Throwable) : AppError(cause.message, cause)
