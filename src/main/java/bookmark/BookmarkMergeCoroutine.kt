/*
 * Turns a release's tracks and stored bookmark entities into a sorted list of bookmarks. The
 * release's type decides how positions are mapped.
 */
package bookmark

import app.data.BookmarkEntity
import app.data.TrackEntity
import mapper.BookmarkMappers
import app.model.ContentTypeSets
import app.model.ReleaseType

internal class BookmarkMergeCoroutine(
    private val repository: BeatBookmarkRepository,
    private val releaseId: String
) {
    suspend fun invoke(localBookmarks: List<Any?>, remoteBookmarks: List<Any?>): List<Any?> {
        // Runs on every merge, so each emission of the combined flow reads the release type again.
        val releaseType = repository.releaseLocalDataSource.getReleaseType(releaseId)
        // Listed content types get an offset map, e-books map without one, anything else yields no bookmarks.
        val map: Map<String, Int?>? =
            if (releaseType in ContentTypeSets.contentTypes) {
                repository.buildOffsetMap(localBookmarks as List<TrackEntity>, remoteBookmarks as List<BookmarkEntity>)
            } else if (releaseType == ReleaseType.E_BOOK) {
                null
            } else {
                return emptyList()
            }
        // Entities the mapper turns into null are dropped; for e-books the mapper gets a null map.
        val list = ArrayList(remoteBookmarks.mapNotNull { BookmarkMappers.toBookmark(it as BookmarkEntity, map) })
        // The order comes from ReleaseProgressComparator, not from storage order.
        return list.sortedWith(ReleaseProgressComparator<Any>())
    }
}
