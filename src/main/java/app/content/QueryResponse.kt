package app.content

/**
 * A signed stream as the API returns it: where to fetch it, how long it plays, its raw source
 * and the stream context to store for the track.
 */
data class QueryResponse(
    val id: String,
    val duration: Int,
    val type: String?,
    val url: String,
    val source: StreamSource?,
    val context: String?
)
