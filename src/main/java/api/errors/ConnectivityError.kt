package api.errors

/** The server could not be reached (no connection); detail() is the underlying error. The API client's call handlers give its subclass errors.NetworkError. */
open class ConnectivityError(message: String?, cause: Throwable?) : ApiError(message, cause) {
    fun detail(): Throwable? = cause
}
