package app.mapping

import app.data.SeriesEntity
import no.rensavo.data.common.model.dto.SeriesDto

/**
 * Maps a [SeriesDto] to a [SeriesEntity] for storage in the cache.
 */
object SeriesMapper2 : (SeriesDto) -> SeriesEntity {

    /**
     * Only the id, name and description are copied into the cached entity.
     */
    override fun invoke(dto: SeriesDto): SeriesEntity = SeriesEntity(
        seriesId = dto.seriesId,
        name = dto.name,
        description = dto.description,
    )
}
