package bookmark

import app.data.BookmarkEntity
import app.mapping.ContentMappers
import no.rensavo.data.common.model.dto.BookmarkDto

internal class ReplaceBookmarkCoroutine(
    private val dataSource: BookmarkLocalDataSource,
    private val userId: String,
    private val bookmarkDto: BookmarkDto,
    private val releaseId: String
) {
    suspend fun invoke() {
        // bookmarkEntityMapper turns the DTO into an entity. The cast throws if it returns
        // another type.
        val bookmarkEntity = ContentMappers.bookmarkEntityMapper.transform.invoke(bookmarkDto) as BookmarkEntity
        dataSource.bookmarkDao.addBookmarkForRelease(userId, bookmarkEntity, releaseId)
    }
}
