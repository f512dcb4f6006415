package actor2

import app.data.ActorTopReleaseRecord
import flow.FlowUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

class ActorsInfoFlatMapper(
    private val actorId: String,
    private val repository: BeatActorRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<List<ActorTopReleaseRecord>>, upstreamValue: String?) {
        // A null upstream id emits a single empty list instead of querying the DAO, so downstream
        // still receives a value.
        FlowUtils.emitAll(
            collector,
            upstreamValue?.let { id ->
                repository.actorReleaseDao.observeActorsByReleaseAndRole(actorId, id)
            } ?: flowOf(emptyList()),
        )
    }
}
