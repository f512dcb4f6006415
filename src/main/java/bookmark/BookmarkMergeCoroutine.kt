package bookmark

import app.mapper.ContextListMapper
import app.mapping.ContentMappers
import app.model.ContentTypeSets
import app.model.ReleaseType

internal class BookmarkMergeCoroutine(
    private val repository: BeatBookmarkRepository,
    private val releaseId: String
) {
    /**
     * The release type is reread on every call, so each combined emission follows the stored type.
     */
    suspend fun invoke(localBookmarks: List<Any?>, remoteBookmarks: List<Any?>): List<Any?> {
        val releaseType = repository.releaseLocalDataSource.getReleaseType(releaseId)
        // Listed content types get an offset map, e-books map without one, anything else yields no bookmarks.
        val map: Map<Any?, Any?>? =
            if (releaseType in ContentTypeSets.contentTypes) {
                BeatBookmarkRepository.buildOffsetMap(localBookmarks, remoteBookmarks)
            } else if (releaseType == ReleaseType.E_BOOK) {
                null
            } else {
                // Returns before mapping, so unknown types never reach the mapper or comparator.
                return emptyList()
            }
        val list = ArrayList(ContextListMapper(ContentMappers.T).invoke(remoteBookmarks, map))
        // The result is ordered by ReleaseProgressComparator.
        return list.sortedWith(ReleaseProgressComparator())
    }
}
