/*
 * Stores a user's query string; referenceId has no default, so callers must pass it.
 */
package app.data

data class SearchQueryEntity(
    val referenceId: Long,
    val query: String,
    val userId: String
)
