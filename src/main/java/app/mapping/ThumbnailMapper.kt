package app.mapping

import app.content.QueryResponse
import app.model.SignedStream

/**
 * Copies a query response's id, duration, type and URL into a SignedStream and converts its source
 * through the nullable item mapper.
 */
object ThumbnailMapper : (QueryResponse) -> SignedStream {
    override fun invoke(
        response: QueryResponse
    ): SignedStream {
        return SignedStream(
            response.id,
            response.duration,
            response.type,
            response.url,
            ContentMappers.nullableItemMapper.mapper.invoke(response.source)
        )
    }
}
