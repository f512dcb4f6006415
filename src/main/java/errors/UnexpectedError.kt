package errors

/** A response that arrived but could not be turned into the app's model. */
class UnexpectedError(cause: Throwable) : AppError(cause.message, cause)
