/*
 * Paging state: whether more items exist, plus the last item's position when known.
 */
package app.model

data class PageMetadata(
    val moreItemsAvailable: Boolean,
    val lastItemPosition: Int?
)
