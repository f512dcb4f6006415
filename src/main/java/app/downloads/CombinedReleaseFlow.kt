/*
 * Merges the latest lists from several status-record flows into one flat list, using kotlinx
 * `combine` so a new list is emitted whenever any source flow emits.
 */
package app.downloads

import app.data.DownloadItemStatusRecord as ReleaseDownloadStatusRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines the lists of [ReleaseDownloadStatusRecord]s from all flows into one list.
 */
class CombinedReleaseFlow(
    private val flows: Array<out Flow<List<ReleaseDownloadStatusRecord>>>,
) : Flow<List<ReleaseDownloadStatusRecord>> {
    override suspend fun collect(collector: FlowCollector<List<ReleaseDownloadStatusRecord>>) {
        // `combine` emits nothing until every flow has produced at least one list.
        combine(*flows) { flowResults ->
            buildList {
                // Lists are appended in the order of `flows`, so `[a1]` and `[b1, b2]` give `[a1,
                // b1, b2]`.
                for (results in flowResults) {
                    addAll(results)
                }
            }
        }.collect(collector)
    }
}
