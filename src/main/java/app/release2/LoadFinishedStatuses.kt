/*
 * Builds a flow of finished release ids for a profile, choosing its source only when collected and
 * forwarding all that source emits.
 */
package app.release2

import common.CombinedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

private fun loadFinishedStatuses(
    nullCurrentProfileId: String?,
    releaseId: List<String>,
    localDataSource: ReleaseLocalDataSource,
    nullCurrentProfileId1: MutableSet<String>
):Flow<Any?>
    = flow{
    // With no profile id, the given set is emitted once, with no database query.
    val flow =  if (nullCurrentProfileId == null) {
        flowOf(nullCurrentProfileId1)
    } else if (releaseId.size > 500) {
        // Queries the ids in chunks of at most 500
        releaseId.chunked(500)
            .map { localDataSource.releaseDao.getFinishedReleaseIds(nullCurrentProfileId, it) }
            .toList()
            .toTypedArray()
            .let {
                // For 1200 ids, three DAO flows (500, 500, 200) go into CombinedFlow.
                CombinedFlow(it)
            }

    } else {
        localDataSource.releaseDao.getFinishedReleaseIds(nullCurrentProfileId, releaseId)
    }
    emitAll(flow)
}
