package app.mapping

import app.data.ReleaseEntity
import app.model.ContentTypeSets
import app.model.ProgressInfo
import app.model.Release
import app.model.ReleaseAccess
import app.model.ReleaseBundle
import app.model.ReleaseType
import app.util3.PairFactory
import mapper.ListMapper
import mapper.NullableListMapper

/**
 * Builds one bundle from the entity plus container lookups, every lookup keyed by
 * entity.releaseId; a missing map or key gives null.
 */
object ReleaseDetailMapper2 : (ReleaseEntity, ReleaseEntityContainer) -> ReleaseBundle {
    override fun invoke(
        entity: ReleaseEntity,
        container: ReleaseEntityContainer
    ): ReleaseBundle {
        val type = ContentMappers.releaseTypeMapper.mapper.invoke(entity.type)
        // Null when features are absent for this release; wishlisting, favoriting and borrowing
        // then also come out null.
        val featuresResult = container.features?.get(entity.releaseId)?.let {
           toArrayList(ListMapper(ContentMappers.featureMapper).invoke(it))
        }
        val release = Release(
            entity.releaseId,
            entity.title,
            type,
            entity.copyright,
            entity.description,
            entity.language,
            entity.originalTitle,
            entity.releaseDate,
            entity.mediaAvailableFrom,
            entity.url,
            container.images.get(entity.releaseId)?.let { ContentMappers.imageMapper.mapper.invoke(it) } ?: emptyMap()
        )
        return ReleaseBundle(
            release,
            NullableListMapper(
                ContentMappers.actorMapper
            ).invoke(container.actors.get(entity.releaseId), null),
            entity.series?.let { ContentMappers.seriesEntryMapper.mapper.invoke(it) },
            container.ratings?.get(entity.releaseId)?.let { ContentMappers.ratingSummaryMapper.mapper.invoke(it) },
            if (type in ContentTypeSets.contentTypes) {
                // Only types in contentTypes get playback position and duration; e-books get a
                // reader ratio; any other type gets no progress.
                ProgressInfo.PlaybackInfo(
                    container.playbackPosition?.get(entity.releaseId),
                    container.duration?.get(entity.releaseId)
                )
            } else {
                if (type == ReleaseType.E_BOOK) {
                    ProgressInfo.ReaderInfo(
                        container.readerPositionRatio?.get(entity.releaseId)
                    )
                } else {
                    null
                }
            },
           container.downloadStatuses?.get(entity.releaseId),
           container.activeDownloadsProgress?.get(entity.releaseId),
           container.finishedReleases.orEmpty().contains(entity.releaseId),
           featuresResult?.filterIsInstance<ReleaseAccess.Wishlisting>()?.firstOrNull()?.let {
               // A disabled feature gives null, not false, so "not available" stays distinct from
               // "not wishlisted".
               if (!it.enabled) {
                   null
               } else {
                   container.wishlistReleases.orEmpty().contains(release.releaseId)
               }
           },
           featuresResult?.filterIsInstance<ReleaseAccess.Favoriting>()?.firstOrNull()?.let {
               // Same rule as wishlisting: disabled means null, not false.
               if (!it.enabled) {
                   null
               } else {
                   container.favoriteReleases.orEmpty().contains(release.releaseId)
               }
           },
           PairFactory.wrap(ContentMappers.priceMapper, ContentMappers.priceMapper).invoke(container.prices?.get(entity.releaseId)),
           PairFactory.wrap(ContentMappers.splitPathMapper, ContentMappers.splitPathMapper).invoke(container.genres?.get(entity.releaseId)),
           PairFactory.wrap(ContentMappers.externalIdMapper, ContentMappers.externalIdMapper).invoke(container.externalIds?.get(entity.releaseId)).toMap(),
           featuresResult,
           // true when no protections are listed or one of them is a digital watermark
           container.technicalProtections?.get(entity.releaseId)?.let {
               if (it.isNotEmpty()) {
                   it.intersect(WatermarkFeatures.DIGITAL_WATERMARKING_FEATURES).isNotEmpty()
               } else {
                   true
               }
           },
           featuresResult?.filterIsInstance<ReleaseAccess.Borrowing>()?.firstOrNull()?.properties?.inCollection?.let { !it })
    }

}
