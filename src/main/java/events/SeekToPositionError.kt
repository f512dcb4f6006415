/*
 * ApiError for a failed seek to a position; toString shows its message and cause.
 */
package events

import api.errors.ApiError

internal class SeekToPositionError(
    message: String,
    cause: Throwable? = null
) : ApiError(message, cause) {

    override fun toString(): String =
        "SeekToPositionError(message=$message, cause=$cause)"
}
