package app.mapping

/**
 * Who a stream context is stored for: the user and the experience (track) that was streamed.
 */
data class StreamContext(
    val userId: String,
    val experienceId: String
)
