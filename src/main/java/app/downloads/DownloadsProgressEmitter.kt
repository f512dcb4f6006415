/*
 * Emits one map of per-folder progress percentages to a flow collector. With no saved progress, it
 * scales the current user's downloaded counts by 100 and divides by fetchProgress. Otherwise the
 * value from updateQueuePosition is weighted by 100, plus the sum of the saved per-item values.
 */
package app.downloads

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class DownloadsProgressEmitter(
    private val dispatcher: BeatDownloadProgressDispatcher
) : suspend (FlowCollector<Map<String, Int>>, Map<String, Map<String, Int>>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Map<String, Int>>,
        savedMap: Map<String, Map<String, Int>>
    ) {
        if (savedMap.isEmpty()) {
            val userId = dispatcher.tokenProvider.userIdFlow().first()
            val progressMap = dispatcher.source.getDownloadedCounts(userId).mapValues {
                it.value * 100 / dispatcher.fetchProgress(it.key)
            }
            collector.emit(progressMap)
            return
        }

        val progressMap = savedMap.map { (folderId, progress) ->
            val savedProgress = dispatcher.updateQueuePosition(folderId, progress.keys.toList())
            // For example, updateQueuePosition returning 2 with saved values 50 and 30 gives 280;
            // integer division by a fetchProgress of 4 gives 70.
            val downloadedAmount = savedProgress * 100 + progress.values.sum()
            folderId to downloadedAmount / dispatcher.fetchProgress(folderId)
        }.toMap()
        collector.emit(progressMap)
    }
}
