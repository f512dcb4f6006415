package app.releasegroup

import app.data.ReleaseGroupEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.mapping.ContentMappers
import app.model.ReleaseGroup

/**
 * Implements Flow directly and maps each upstream value through MapCollector.
 */
class ReleaseGroupMapFlow(
    private val upstream: Flow<Any?>,
) : Flow<ReleaseGroup?> {
    override suspend fun collect(collector: FlowCollector<ReleaseGroup?>) {
        upstream.collect(MapCollector(collector))
    }

    // Maps each stored release group entity to its model; a missing entity is passed on as null.
    class MapCollector<T>(
        private val downstream: FlowCollector<ReleaseGroup?>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            downstream.emit(
                (value as ReleaseGroupEntity?)?.let {
                    ContentMappers.ReleaseGroupFieldsMapper(it, null)
                },
            )
        }
    }
}
