/*
 * Emits the finish-release record for a user: with an id it forwards the mapped database query
 * flow, otherwise it emits the fixed fallback once.
 */
package app.renratro

import app.model.Action
import app.model.RenraTro
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class FinishReleaseLoader(
    private val fallback: RenraTro?,
    private val dataSource: RenraTroDataSource
) {
    suspend fun load(flowCollector: FlowCollector<RenraTro?>, userId: String?) {
        val flow = if (userId != null) {
            MappedFlow(dataSource.database.loadWithUserId(userId, Action.FINISH_RELEASE))
        } else {
            // A null userId gives exactly one emission, the fallback, which may itself be null.
            flowOf(fallback)
        }
        flowCollector.emitAll(flow)
    }
}
