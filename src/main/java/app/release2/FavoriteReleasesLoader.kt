/*
 * Pushes a user's favorite releases as Series values into the given collector, reading them from
 * the local SyncApi.
 */
package app.release2

import app.data.dao.SyncApi
import app.model.Series
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class FavoriteReleasesLoader(collector: FlowCollector<Series?>, userId: String?, emptyValue: Series?, localSource: SyncApi) {
    private val collector: FlowCollector<Series?>
    private val emptyValue: Series?
    private val localSource: SyncApi
    private val userId: String?
    suspend operator fun invoke() {
        // The when picks one flow per call, and emitAll forwards all of its values before this
        // call returns.
        collector.emitAll(
            when {
                userId == null -> {
                    // With no user id, exactly one value is emitted: emptyValue, which may itself
                    // be null.
                    flowOf(emptyValue)
                }

                else -> {
                    @Suppress("UNCHECKED_CAST") (localSource.getFavoriteReleases(userId = userId) as Flow<Series?>)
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
