/*
 * Turns a nullable series entity into a collector's stream: no entity gives a single null, while
 * an entity is wrapped with its grouped series links in a ReleaseMappingFlow.
 */
package app.release2

import app.data.SeriesEntity
import app.model.EntityType
import app.series2.SeriesImagesGrouper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest

class SeriesReleaseFlatMap(
    private val seriesId: String,
    private val releaseDataSource: ReleaseRepositoryImpl
) : suspend (
    FlowCollector<DbQuery?>,
    SeriesEntity?
) -> Unit {

    override suspend fun invoke(
        flowCollector: FlowCollector<DbQuery?>,
        seriesEntity: SeriesEntity?
    ) = flowCollector.emitAll(
        if (seriesEntity == null) {
            flowOf(null)
        } else {
            // Links are observed for the seriesId given to the constructor, not one read from the
            // entity; mapLatest drops an unfinished grouping when newer links arrive.
            ReleaseMappingFlow(
                releaseDataSource.availabilityStore.seriesLinkDao
                    .observeLinks(seriesId, EntityType.SERIES)
                    .mapLatest(SeriesImagesGrouper()),
                seriesEntity
            )
        }
    )
}
