/*
 * Maps each map of download progress, keyed by release id, to this release's value, emitting 0
 * when the map has no entry for it.
 */
package player.ui

import app.model.ReleaseBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadProgressFlow(
    private val source: Flow<Map<String, Int>>,
    private val item: ReleaseBundle
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect { state ->
            val progress = state[item.release.id] ?: 0
            collector.emit(progress)
        }
    }
}
