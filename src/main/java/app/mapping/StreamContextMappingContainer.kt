/*
 * Pairs a user id with a track id, and both are required and non-null.
 */
package app.mapping

data class StreamContextMappingContainer(
    val userId: String,
    val trackId: String
)
