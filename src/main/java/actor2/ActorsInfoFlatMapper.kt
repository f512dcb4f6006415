/*
 * For each upstream id, passes the actor's finished top release ids for that id to the collector;
 * a null upstream id yields one empty list and no dao query.
 */
package actor2

import app.data.ActorTopReleaseRecord
import flow.FlowUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

class ActorsInfoFlatMapper(
    private val actorId: String,
    private val repository: BeatActorRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<List<String>>, upstreamValue: String?) {
        FlowUtils.emitAll(
            collector,
            upstreamValue?.let { id ->
                repository.releaseDao.getFinishedActorTopReleaseIds(actorId, id) as Flow<List<String>>
            } ?: flowOf(emptyList()),
        )
    }
}
