/*
 * Identifies a reader item by release and track ids, with optional user and context.
 */
package app.model

data class ReaderItemTag(
    val userId: String?,
    val releaseId: String,
    val trackId: String,
    val context: String?
)
