/*
 * Given the current list of a user's release group ids, it builds the combined view of that user's
 * stored groups and their sync state for one metadata type. UserReleaseGroupMetaDataCombiner
 * merges the two mapped sources against the ids.
 */
package app.releasegroup

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import app.model.ContentType

class LoadUserReleaseGroupMetaDataFlatMap(
    private val repository: ReleaseGroupLocalDataSource,
    private val userId: String,
    private val metaDataType: Int,
) : suspend (FlowCollector<Any?>, List<*>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        groupIds: List<*>,
    ) {
        collector.emitAll(
            when {
                // An empty id list yields one empty list, and no database observation is opened;
                // otherwise combine waits for both sources before its first emission.
                groupIds.isEmpty() -> flowOf(emptyList<Any?>())
                else -> combine(
                    repository.releaseGroupDao.observeLocalReleaseGroups(userId)
                        .mapLatest(UserReleaseGroupsMapper()),
                    repository.syncDao.observeUserSyncState(userId, metaDataType, ContentType.RELEASE)
                        .mapLatest(UserReleaseGroupsSyncMapper()),
                    UserReleaseGroupMetaDataCombiner(groupIds),
                )
            },
        )
    }
}
