/*
 * Pairs a release id with its ReleaseType; both fields are required.
 */
package app.model

data class ReleaseAlternate(
    val id: String,
    val type: ReleaseType
)
