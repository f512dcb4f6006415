package errors

/** The root of the app's own exceptions. */
open class BaseException(message: String?) : Exception(message)
