package bookmark

import app.mapping.ContentMappers
import app.util3.PairFactory
import no.rensavo.data.common.model.dto.BookmarkDto

internal class PersistBookmarksCoroutine(
    private val dataSource: BookmarkLocalDataSource,
    private val userId: String,
    private val bookmarkId: String,
    private val bookmarkDto: List<BookmarkDto>
) {
    suspend fun invoke() {
        // Maps every DTO with bookmarkEntityMapper. The cast throws if the mapper does not return a List.
        val list: List<*> = PairFactory.wrap(ContentMappers.bookmarkEntityMapper, ContentMappers.bookmarkEntityMapper).invoke(bookmarkDto) as List<*>
        // Replaces this user's stored bookmarks for the id with the mapped list.
        dataSource.bookmarkDao.replaceBookmarks(userId, bookmarkId, list as List<app.data.BookmarkEntity>)
    }
}
