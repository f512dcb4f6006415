/*
 * ApiError for a failed table-of-contents load, with a default message; toString shows its message
 * and cause.
 */
package events

import api.errors.ApiError

internal class TableOfContentsLoadError(
    message: String = "Unable to load table of contents",
    cause: Throwable? = null
) : ApiError(message, cause) {

    override fun toString(): String =
        "TableOfContentsLoadError(message=$message, cause=$cause)"
}
