package app.mapping

import app.data.StreamContextEntity

/**
 * Transforms a string and a [StreamContext] object into a [StreamContextEntity].
 *
 * This mapper creates a persistence-layer entity for a streaming context,
 * using a provided context string and extracting user and track IDs from the stream.
 */
object NamedStringMapper : (String, StreamContext) -> StreamContextEntity {

    /**
     * The user and track ids come from the stream. The string argument is stored as the stream
     * context.
     */
    override fun invoke(source: String, stream: StreamContext): StreamContextEntity = StreamContextEntity(
        userId = stream.userId,
        trackId = stream.experienceId,
        context = source,
    )
}
