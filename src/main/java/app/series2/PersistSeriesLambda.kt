/*
 * Writes one fetched SeriesDto to the database: it inserts the mapped series entity, then maps the
 * images with the series id and SERIES type and replaces the stored links for that series.
 * SeriesRepository runs it inside a Room transaction.
 */
package app.series2

import app.data.SeriesEntity
import app.mapping.ContentMappers
import app.mapping.ImageDtoMappingContainer
import app.model.EntityType
import no.rensavo.data.common.model.dto.SeriesDto

class PersistSeriesLambda(
    private val repository: SeriesLocalDataSource,
    private val series: SeriesDto,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val entity = ContentMappers.seriesEntityMapper.transform.invoke(series) as SeriesEntity
        repository.seriesDao.insert(entity)
        val links = ContentMappers.imageEntitiesMapper.transform.invoke(
            series.images,
            ImageDtoMappingContainer(
                series.id,
                EntityType.SERIES
            )
        ) as List<*>
        repository.seriesLinkDao.replaceLinks(series.id, EntityType.SERIES, links)
    }
}
