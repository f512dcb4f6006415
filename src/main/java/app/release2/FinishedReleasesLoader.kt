/*
 * Emits a user's finished releases as a nullable list of Series into the collector, taking them
 * from the local SyncApi when a user id is present.
 */
package app.release2

import app.data.dao.SyncApi
import app.model.Series
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class FinishedReleasesLoader(collector: FlowCollector<List<Series?>?>, userId: String?, emptyValue: List<Series?>?, localSource: SyncApi) {
    private val collector: FlowCollector<List<Series?>?>
    private val emptyValue: List<Series?>?
    private val localSource: SyncApi
    private val userId: String?
    suspend operator fun invoke() {
        // The flow is picked once per invoke, and every list it yields reaches the collector in
        // order.
        collector.emitAll(
            when {
                userId == null -> {
                    // flowOf emits this single value and completes, so a null userId ends the call
                    // right after one emission of emptyValue.
                    flowOf(emptyValue)
                }

                else -> {
                    @Suppress("UNCHECKED_CAST") (localSource.getFinishedReleases(userId = userId) as Flow<List<Series?>?>)
                }
            }
        )
    }

    init {
        this.collector = collector
        this.userId = userId
        this.emptyValue = emptyValue
        this.localSource = localSource
    }
}
