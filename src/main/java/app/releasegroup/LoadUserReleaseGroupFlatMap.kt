/*
 * Turns the latest stored release group row into a flow of the user's view of that group.
 * LoadUserReleaseGroupFlow runs it under transformLatest, so a new row cancels the combined flow
 * built for the previous one.
 */
package app.releasegroup

import app.data.ReleaseGroupEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import app.model.ContentType
import model.ReleaseGroupParams

class LoadUserReleaseGroupFlatMap(
    private val repository: ReleaseGroupLocalDataSource,
    private val userId: String,
    private val groupId: String,
    private val params: ReleaseGroupParams,
) : suspend (FlowCollector<Any?>, ReleaseGroupEntity?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, userDto: ReleaseGroupEntity?) {
        collector.emitAll(
            if (userDto != null) {
                val userReleaseGroupDao = repository.userReleaseGroupDao
                // combine emits nothing until all four sources have emitted once, then emits again
                // through UserReleaseGroupCombiner whenever any source changes; the sync and
                // metadata rows are mapped first.
                combine(
                    userReleaseGroupDao.observeByGroupAndUser(groupId, userId),
                    repository.syncDao.observeSyncState(groupId, ContentType.RELEASE)
                        .mapLatest(ReleaseGroupSyncMapper()),
                    repository.metaDataDao.observeMetaData(userId, groupId)
                        .mapLatest(ReleaseGroupMetaDataMapper()),
                    userReleaseGroupDao.observeByUserAndGroup(userId, groupId),
                    UserReleaseGroupCombiner(userDto, params),
                )
            } else {
                // With no stored group, downstream sees a single null and this step completes.
                flowOf(null)
            },
        )
    }
}
