package api.errors

/** A failure of the call that fits no other kind; detail() is what caused it. */
class UnknownApiError(cause: Throwable?) : ApiError(cause?.message, cause) {
    fun detail(): Throwable? = cause
}
