package app.series2

import app.data.ImageEntity
import app.data.SeriesEntity
import app.data.dao.ImageDao
import app.mapping.BiMapper
import app.mapping.ContentMappers
import app.mapping.ImageDtoMappingContainer
import app.mapping.Mapper
import app.model.EntityType
import no.rensavo.data.common.model.dto.SeriesDto

/*
 * The series mappers, fields and image call under the names PersistSeriesLambda uses.
 */

/** The stored row of a fetched series. */
internal val ContentMappers.seriesEntityMapper: Mapper<SeriesDto, SeriesEntity>
    get() = Mapper { SeriesEntity(it.seriesId, it.name, it.description) }

/** The image rows of a fetched entity's images, one per width. */
internal val ContentMappers.imageEntitiesMapper: BiMapper<Map<String, String>?, ImageDtoMappingContainer, List<ImageEntity>>
    get() = roleListMapper

val SeriesDto.id: String get() = seriesId

val SeriesDto.images: Map<String, String>? get() = image

/** Replaces the entity's stored images with [links]. */
suspend fun ImageDao.replaceLinks(entityId: String, entityType: EntityType, links: List<*>) =
    replaceImages(entityId, entityType, links.filterIsInstance<ImageEntity>().toMutableList<ImageEntity?>())
