/*
 * Describes a stream by id, duration and url, with optional type and source.
 */
package app.model

data class SignedStream(
    val id: String,
    val duration: Int,
    val type: String?,
    val url: String,
    val source: StreamSource?
)
