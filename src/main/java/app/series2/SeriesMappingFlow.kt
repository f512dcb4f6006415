/*
 * Maps each upstream emission, together with one fixed SeriesEntity, through
 * seriesWithEntriesMapper into a Series. Every value is cast to a map from strings to image entity
 * lists, and a value that is not a map fails that cast during collection.
 */
package app.series2

import app.data.SeriesEntity
import app.model.Series
import app.mapping.ContentMappers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SeriesMappingFlow(
    private val upstream: Flow<Any?>,
    private val mapper: SeriesEntity,
) : Flow<app.model.Series> {
    private class SeriesMappingCollector(
        private val collector: FlowCollector<app.model.Series>,
        private val mapper: SeriesEntity,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            collector.emit(ContentMappers.seriesWithEntriesMapper.transform.invoke(mapper, value as Map<String, List<app.data.ImageEntity>>))
        }
    }

    override suspend fun collect(collector: FlowCollector<Series>) {
        upstream.collect(SeriesMappingCollector(collector, mapper))
    }

}
