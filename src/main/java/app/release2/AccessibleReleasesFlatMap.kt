package app.release2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class AccessibleReleasesFlatMap(
    private val fallback: Int,
    private val repository: ReleaseLocalDataSource
) {
    /**
     * With no segment the fixed fallback is emitted once. Otherwise the sum of purchased and borrowed
     * counts is emitted whenever either changes.
     */
    suspend operator fun invoke(collector: FlowCollector<Int?>, segmentId: String?) {
        return when (segmentId) {
            null -> collector.emitAll(flowOf(fallback))
            else -> collector.emitAll(
                combine(
                    @Suppress("UNCHECKED_CAST") (repository.releaseDao.getPurchasedReleaseCount(segmentId) as Flow<Int>),
                    @Suppress("UNCHECKED_CAST") (repository.releaseDao.getBorrowedReleaseCount(segmentId) as Flow<Int>)
                ) { notes, bookmarks -> notes + bookmarks }
            )
        }
    }
}
