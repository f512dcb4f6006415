/*
 * Adapts a flow of raw maps into a flow of Series. On collection it subscribes to the source flow
 * and wraps the downstream collector in MappingCollector, which turns each map into a Series
 * through ContentMappers.RELEASE with the given mapper. Nothing runs until collect is called, and
 * each collect subscribes to the source again.
 */
package app.release2

import app.mapping.ContentMappers
import app.model.Series
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReleaseMappingFlow constructor(collector: Flow<Map<*, *>>, mapper: ReleaseDtoMapper) : Flow<Series?> {
    private val collector: Flow<Map<*, *>>
    private val mapper: ReleaseDtoMapper
    override suspend fun collect(collector: FlowCollector<Series?>) {
        // The parameter shadows the field: this.collector is the source flow, and collector is the
        // downstream receiver.
        this.collector.collect(MappingCollector(mapper = mapper, collector = collector))
    }

    private class MappingCollector<T> constructor(collector: FlowCollector<Series?>, mapper: ReleaseDtoMapper) : FlowCollector<T> {
        private val collector: FlowCollector<Series?>
        private val mapper: ReleaseDtoMapper
        override suspend fun emit(value: T) {
            // Values come from a Flow<Map<*, *>>, so the cast matches what this class feeds in.
            val map = value as Map<*, *>
            collector.emit(value = ContentMappers.RELEASE.transform(mapper, map))
        }

        init {
            this.collector = collector
            this.mapper = mapper
        }
    }

    init {
        this.collector = collector
        this.mapper = mapper
    }
}
