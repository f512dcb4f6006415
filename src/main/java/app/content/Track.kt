package app.content

/**
 * One track of a release; duration in seconds.
 */
data class Track(
    val id: String,
    val duration: Int,
    val title: String
)
