package app.release2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class AccessibleReleasesFlatMap(
    private val fallback: Int,
    private val repository: ReleaseLocalDataSource
) {
    /**
     * With no segment the fixed fallback is emitted once. Otherwise the sum of note and bookmark
     * counts is emitted whenever either changes.
     */
    suspend operator fun invoke(collector: FlowCollector<Int?>, segmentId: String?) {
        return when (segmentId) {
            null -> collector.emitAll(flowOf(fallback))
            else -> collector.emitAll(
                combine(
                    repository.releaseDao.getNoteCount(segmentId),
                    repository.releaseDao.getBookmarkCount(segmentId)
                ) { notes, bookmarks -> notes + bookmarks }
            )
        }
    }
}
