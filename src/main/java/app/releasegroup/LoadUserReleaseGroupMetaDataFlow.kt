/*
 * Follows the current user id: while one is present, it observes that user's stored release
 * groups. Under transformLatest, it rebuilds the metadata view with
 * LoadUserReleaseGroupMetaDataFlatMap for every new list, dropping the view built for the old one.
 */
package app.releasegroup

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import app.releasegroup.BeatReleaseGroupRepository

class LoadUserReleaseGroupMetaDataFlow(
    private val fallbackValue: Any?,
    private val holder: BeatReleaseGroupRepository,
    private val metaDataType: Int,
) : suspend (FlowCollector<Any?>, String?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        upstreamValue: String?,
    ) {
        collector.emitAll(
            if (upstreamValue != null) {
                val localDataSource = holder.localDataSource
                // The same user id keys this outer query and both inner observations.
                localDataSource.releaseGroupDao.observeUserReleaseGroups(upstreamValue)
                    .transformLatest(
                        LoadUserReleaseGroupMetaDataFlatMap(
                            localDataSource,
                            upstreamValue,
                            metaDataType,
                        ),
                    )
            } else {
                // With no user, fallbackValue is emitted once and this step completes.
                flowOf(fallbackValue)
            },
        )
    }
}
