package actors

import app.data.ReleaseActorRecord
import kotlinx.coroutines.flow.FlowCollector

/**
 * Groups release-actor records (an actor in a role on a release) by release id, the form in which
 * actor2.CombinedActorFlow reads the actors of the actors' releases; emits one map per list.
 */
class ReleaseRolesTransform : suspend (FlowCollector<Map<String, List<ReleaseActorRecord>>>, List<ReleaseActorRecord>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Map<String, List<ReleaseActorRecord>>>, records: List<ReleaseActorRecord>) {
        collector.emit(records.groupBy { it.releaseId })
    }
}
