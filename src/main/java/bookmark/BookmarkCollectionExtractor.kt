/*
 * Pulls the bookmarks field out of a bookmark collection result, untyped.
 */
package bookmark

import no.rensavo.data.common.model.dto.BookmarkCollectionResultDto

internal object BookmarkCollectionExtractor {
    operator fun invoke(dto: BookmarkCollectionResultDto): Any? = dto.bookmarks
}
