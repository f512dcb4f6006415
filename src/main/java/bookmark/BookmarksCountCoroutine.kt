/*
 * Streams into the collector the user's observed bookmarks of the release, or a single default
 * value when there is no user.
 */
package bookmark

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class BookmarksCountCoroutine(
    private val defaultValue: Any?,
    private val dataSource: BookmarkLocalDataSource,
    private val releaseId: String
) {
    suspend fun invoke(collector: FlowCollector<Any?>, userId: String?) {
        val flow: Flow<Any?> =
            if (userId != null) {
                // If the DAO returns null, this falls back to the same default as having no user.
                dataSource.bookmarkDao.observeBookmarks(userId, releaseId) ?: flowOf(defaultValue)
            } else {
                flowOf(defaultValue)
            }
        collector.emitAll(flow)
    }
}
