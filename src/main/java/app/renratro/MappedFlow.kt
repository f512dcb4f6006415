/*
 * Wraps a flow of nullable entities and re-emits each one converted to a RenraTro by the content
 * mapper, passing nulls through unconverted.
 */
package app.renratro

import app.data.RenraTroEntity
import app.mapping.ContentMappers
import app.model.RenraTro
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlow(
    private val upstream: Flow<RenraTroEntity?>
) : Flow<RenraTro?> {
    override suspend fun collect(collector: FlowCollector<RenraTro?>) {
        // Upstream is collected only when a downstream collector starts, and stops when that
        // collection ends.
        upstream.collect { maybePostPoneActionEntity ->
            collector.emit(maybePostPoneActionEntity?.let { ContentMappers.renraTroMapper(maybePostPoneActionEntity) })
        }
    }
}
