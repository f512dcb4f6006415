package app.mapping

import app.content.PaginatedCollection
import app.model.PageMetadata

/**
 * Transforms a [PaginatedCollection] into a [PageMetadata] domain model.
 *
 * This mapper extracts essential metadata about a paginated result set,
 * including whether more items are available and the position of the last item.
 */
object PairMapper: (PaginatedCollection<*>) -> PageMetadata {

    /**
     * Only the more-available flag and the last item position are kept. The collection's items are
     * not read.
     */
    override fun invoke(collection: PaginatedCollection<*>): PageMetadata = PageMetadata(
        moreItemsAvailable = collection.moreItemsAvailable,
        lastItemPosition = collection.lastItemPosition,
    )
}
