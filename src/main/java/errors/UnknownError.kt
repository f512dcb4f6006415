package errors

import api.errors.ApiError

/** A failure of the call that fits no other kind; the cause is the underlying error. */
class UnknownError(cause: Throwable?) : ApiError(cause?.message, cause)
