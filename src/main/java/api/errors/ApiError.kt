/*
 * Carries an HTTP response code, an optional error code and a description as an exception. Its
 * message falls back to a fixed text when the description is null, and its equality and hash go by
 * those three values.
 */
package api.errors

import errors.BaseException
import java.util.Objects

open class ApiError(
    val responseCode: Int,
    val errorCode: String?,
    val description: String?
) : BaseException(description ?: "API error") {

    /** An error without an HTTP response: the message is its description, the cause is kept. */
    @JvmOverloads
    constructor(message: String?, cause: Throwable? = null) : this(0, null, message) {
        if (cause != null) initCause(cause)
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime class must match exactly, so a subclass instance never equals a plain
        // ApiError that has the same fields.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as ApiError
        if (responseCode != other.responseCode) return false
        if (errorCode != other.errorCode) return false
        if (description != other.description) return false
        return true
    }

    final override fun hashCode(): Int = Objects.hash(responseCode, errorCode, description)

    override fun toString(): String =
        "ApiError(responseCode=$responseCode, errorCode=$errorCode, description=$description)"
}
