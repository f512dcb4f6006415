/*
 * Streams into the collector either a single default value, when there is no user, or the
 * release's merged bookmarks for that user. The release's observed tracks and the user's observed
 * bookmarks are combined, and each latest pair goes through BookmarkMergeCoroutine.
 */
package bookmark

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class BookmarkLoadCoroutine(
    private val repository: BeatBookmarkRepository,
    private val defaultValue: Any?,
    private val releaseId: String
) {
    suspend fun invoke(collector: FlowCollector<Any?>, userId: String?) {
        val flow: Flow<Any?> =
            if (userId != null) {
                val releaseFlow = repository.releaseLocalDataSource.trackDao.observeTracks(releaseId)
                val bookmarkCountFlow = repository.bookmarkLocalDataSource.bookmarkDao.observeBookmarks(userId, releaseId)
                combine(
                    releaseFlow,
                    bookmarkCountFlow,
                    BookmarkMergeCoroutine(repository, releaseId)::invoke
                )
            } else {
                flowOf(defaultValue)
            }
        // emitAll suspends until the chosen flow completes.
        collector.emitAll(flow)
    }
}
