package app.mapping

import app.model.Release
import app.model.ReleaseBundle
import app.model.SeriesEntry
import no.rensavo.data.common.model.dto.ReleaseDto

/**
 * Maps a [ReleaseDto] and an optional [ReleaseDownloadContainer] to a [ReleaseBundle] domain model.
 *
 * This mapper combines core release information with related data, such as download status,
 * to form a comprehensive [ReleaseBundle]. It utilizes various other mappers
 * for nested properties like cover image, series, and actors.
 */
object ReleaseDetailMapper : (ReleaseDto, ReleaseDownloadContainer?) -> ReleaseBundle {

    override fun invoke(source: ReleaseDto, downloadData: ReleaseDownloadContainer?): ReleaseBundle {
        val entityId = source.id

        val releaseType = ContentMappers.releaseTypeMapper(source.type)
        // A missing cover is parsed as an empty map, so the parser never receives null.
        val releaseCover = ContentMappers.imageDimensionsParser.filterWidthKeys(source.cover ?: emptyMap())

        val page = Release(
            id = entityId,
            title = source.title,
            type = releaseType,
            copyright = source.copyright,
            description = source.description,
            language = source.language,
            originalTitle = source.originalTitle,
            releaseDate = source.releaseDate,
            mediaAvailableFrom = source.mediaAvailableFrom,
            url = source.url,
            cover = releaseCover,
        )

        val actorMapper = ContentMappers.releaseActorPairMapper
        val producers = source.actors.orEmpty().map(actorMapper)

        // The series entry is built straight from the DTO. No series DTO means no entry.
        val series = source.series?.let { dto ->
            SeriesEntry(
                id = dto.seriesId,
                releaseNumber = dto.releaseNumber,
            )
        }

        // Download status and progress are keyed by release id. Both are null when there is no
        // download container.
        val download = downloadData?.downloadStatuses?.get(entityId)
        val downloadProgress = downloadData?.activeDownloadsProgress?.get(entityId)

        val finished = downloadData?.finishedReleases ?: emptyList()
        // Without download data the finished list is empty, so the release counts as not finished.
        val isFinished = entityId in finished

        val ids = source.ids

        // Rating, progress, prices, genres, features and the user's statuses are always null from
        // this mapper. None of them are taken from the DTO.
        return ReleaseBundle(
            release = page,
            actors = producers,
            seriesEntry = series,
            rating = null,
            mediaInfo = null,
            downloadStatus = download,
            activeDownloadProgress = downloadProgress,
            isFinished = isFinished,
            isInWishlist = null,
            isFavorite = null,
            prices = null,
            genres = null,
            externalIds = ids,
            features = null,
            isProtectionSupported = null,
            isPurchasable = null,
        )
    }
}
