/*
 * Turns a stored series entity, given as the previous result, into a flow of Series by observing
 * the series' image links and mapping each emission through SeriesMappingFlow; a null entity
 * yields one null instead.
 */
package app.series2

import app.data.SeriesEntity
import flow.FlowUtils
import app.model.EntityType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

class LoadSeriesLambda(
    private val repository: SeriesRepository,
    private val seriesId: String,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, previousResult: Any?) {
        val series = previousResult as SeriesEntity?
        val flow = if (series == null) {
            flowOf(null)
        } else {
            val entities = FlowUtils.mapFlow(
                repository.localDataSource.seriesLinkDao.getEntityImages(seriesId, EntityType.SERIES) as kotlinx.coroutines.flow.Flow<List<app.data.ImageEntity>>,
                SeriesLinkDtoMapper(),
            )
            // The entity stays fixed, so only image changes cause new emissions.
            SeriesMappingFlow(entities, series)
        }
        FlowUtils.emitAll(flow, collector)
    }
}
