package app.mapping

import app.data.ReleaseEntity
import app.data.SeriesEntryEntity
import no.rensavo.data.common.model.dto.ReleaseDto

/**
 * Maps a [ReleaseDto] to a [ReleaseEntity].
 *
 * This mapper transforms a data transfer object representing a release into a structured entity suitable for
 * database operations, handling nested series data.
 */
object ReleaseSummaryMapper : (ReleaseDto) -> ReleaseEntity {

    /**
     * Only the summary fields and the series entry are stored. The DTO's actors, cover and ids are
     * not part of this entity.
     */
    override fun invoke(release: ReleaseDto): ReleaseEntity = ReleaseEntity(
        releaseId = release.id,
        title = release.title,
        type = release.type,
        copyright = release.copyright,
        description = release.description,
        language = release.language,
        originalTitle = release.originalTitle,
        releaseDate = release.releaseDate,
        mediaAvailableFrom = release.mediaAvailableFrom,
        url = release.url,
        series = release.series?.let {
            // A release without a series stores null here rather than an empty entry.
            SeriesEntryEntity(
                seriesId = it.seriesId,
                releaseNumber = it.releaseNumber,
            )
        },
    )
}
