package api.errors

/** The call failed in transport (an I/O error); detail() is that error. */
class NetworkApiError(message: String?, cause: Throwable?) : ApiError(message, cause) {
    fun detail(): Throwable? = cause
}
