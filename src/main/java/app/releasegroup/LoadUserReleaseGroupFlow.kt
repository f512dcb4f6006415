/*
 * Follows the current user id: while one is present, it observes the stored release group and
 * hands each emitted row to LoadUserReleaseGroupFlatMap under transformLatest.
 */
package app.releasegroup

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import model.ReleaseGroupParams
import app.releasegroup.BeatReleaseGroupRepository

// Switches to the user's release group whenever a user id is present, otherwise emits the fallback value.
class LoadUserReleaseGroupFlow(
    private val fallbackValue: Any?,
    private val holder: BeatReleaseGroupRepository,
    private val releaseGroupId: String,
    private val params: ReleaseGroupParams,
) : suspend (FlowCollector<Any?>, String?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, upstreamValue: String?) {
        collector.emitAll(
            if (upstreamValue != null) {
                // The data source is read from the holder at each invocation, not once at
                // construction.
                val localDataSource = holder.localDataSource
                // The upstream user id becomes the user for every inner query, so a different id
                // builds a wholly new chain.
                localDataSource.releaseGroupDao.observeReleaseGroup(releaseGroupId)
                    .transformLatest(
                        LoadUserReleaseGroupFlatMap(
                            localDataSource,
                            upstreamValue,
                            releaseGroupId,
                            params,
                        ),
                    )
            } else {
                // With no user, fallbackValue is emitted once and the collector's emitAll returns.
                flowOf(fallbackValue)
            },
        )
    }
}
