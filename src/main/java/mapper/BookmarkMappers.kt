package mapper

import app.data.BookmarkEntity
import app.mapping.BookmarkEntityMapper
import app.mapping.ReleaseMapper2
import app.model.Bookmark
import no.rensavo.data.common.model.dto.BookmarkMutationDto

/** The bookmark repository's names for the bookmark row mappers of app.mapping. */
object BookmarkMappers {

    /** The bookmark of a stored row; an audio one needs its offset in [offsets], else null. */
    fun toBookmark(entity: BookmarkEntity, offsets: Map<String, Int?>?): Bookmark? = ReleaseMapper2(entity, offsets)

    /** The row stored for a bookmark the user makes, under the id made on the device. */
    fun toEntity(dto: BookmarkMutationDto, id: String): BookmarkEntity = BookmarkEntityMapper(dto, id)
}
