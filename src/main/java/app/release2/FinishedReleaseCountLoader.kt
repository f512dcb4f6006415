/*
 * Streams the count of finished releases into a collector, keyed by didFinish, from the local
 * SyncApi, or emits a fallback when no key is given.
 */
package app.release2

import app.data.dao.SyncApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class FinishedReleaseCountLoader(collector: FlowCollector<Int?>, didFinish: String?, emptyValue: Int?, localSource: SyncApi) {
    private val collector: FlowCollector<Int?>
    private val didFinish: String?
    private val emptyValue: Int?
    private val localSource: SyncApi
    suspend operator fun invoke() {
        // emitAll keeps this call suspended while the chosen flow is active.
        collector.emitAll(
            when {
                // didFinish is the value passed below as userId; when it is null, emptyValue is
                // emitted once and localSource is not queried.
                didFinish == null -> {
                    flowOf(emptyValue)
                }

                else -> {
                    @Suppress("UNCHECKED_CAST") (localSource.getFinishedReleaseCount(userId = didFinish) as Flow<Int?>)
                }
            }
        )
    }

    init {
        this.collector = collector
        this.didFinish = didFinish
        this.emptyValue = emptyValue
        this.localSource = localSource
    }
}
