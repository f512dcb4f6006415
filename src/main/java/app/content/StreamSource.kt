package app.content

/**
 * A stream's source as the API names it: a raw type ("release" or "track") and an optional
 * start offset in seconds.
 */
data class StreamSource(
    val type: String,
    val offset: Int?
)
