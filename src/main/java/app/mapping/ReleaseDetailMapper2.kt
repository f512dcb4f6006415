/*
 * Assembles a ReleaseBundle for one release from its entity plus lookups in the mapping container,
 * each keyed by release id. Most lookups are nullable, so a missing map or entry gives null in the
 * bundle, while images, actors and finished releases fall back to empty. Mapped feature entries
 * drive the wishlist, favorite and borrowing fields; the last field is the negated inCollection
 * flag of the borrowing entry, or null when absent.
 */
package app.mapping

import app.data.ReleaseEntity
import app.model.ContentTypeSets
import app.model.ProgressInfo
import app.model.Release
import app.model.ReleaseAccess
import app.model.ReleaseBundle
import app.download6.WatermarkFeatures
import app.model.ReleaseType

object ReleaseDetailMapper2 : (ReleaseEntity, ReleaseEntityMappingContainer) -> ReleaseBundle {
    override fun invoke(
        entity: ReleaseEntity,
        container: ReleaseEntityMappingContainer
    ): ReleaseBundle {
        // The mapped type is kept because it also selects the progress info kind below.
        val type = ContentMappers.releaseTypeMapper(entity.type)
        // Feature entries that CollectionAccessMapper maps to null are dropped; the list itself is
        // null when there is no features map or no entry for this release.
        val featuresResult = container.features?.get(entity.releaseId)?.let {
           it.mapNotNull(ContentMappers.CollectionAccessMapper)
        }
        // Images become a map through pairsToMapMapper; with no entry the map is empty, never
        // null.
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
            container.images.get(entity.releaseId)?.let { ContentMappers.pairsToMapMapper(it) } ?: emptyMap()
        )
        // Actors go through ContributorMapper with a null second argument, and a missing actor
        // list gives an empty list.
        return ReleaseBundle(
            release,
            container.actors.get(entity.releaseId).orEmpty().map { ContributorMapper(it, null) },
            entity.series?.let { ContentMappers.seriesRefMapper(it) },
            container.ratings?.get(entity.releaseId)?.let { ContentMappers.ratingSummaryMapper(it) },
            if (type in ContentTypeSets.contentTypes) {
                // Position and duration are each null when not stored, so a playback-type release
                // with no saved position still gets PlaybackInfo with a null position.
                ProgressInfo.PlaybackInfo(
                    container.playbackPosition?.get(entity.releaseId),
                    container.duration?.get(entity.releaseId)
                )
            } else {
                // E-books get reader progress from the stored position ratio; every other type
                // gets no progress info.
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
               // A disabled wishlisting feature gives null, which differs from false (enabled but
               // not wishlisted); no wishlisting entry also gives null.
               if (!it.isEnabled()) {
                   null
               } else {
                   container.wishlistReleases.orEmpty().contains(release.id)
               }
           },
           featuresResult?.filterIsInstance<ReleaseAccess.Favoriting>()?.firstOrNull()?.let {
               // Favoriting follows the same rule as wishlisting.
               if (!it.isEnabled()) {
                   null
               } else {
                   container.favoriteReleases.orEmpty().contains(release.id)
               }
           },
           container.prices?.get(entity.releaseId)?.map(ContentMappers.PriceMapper2),
           container.genres?.get(entity.releaseId)?.map(ContentMappers.splitPathMapper),
           container.externalIds?.get(entity.releaseId)?.map(PairMapper2)?.toMap(),
           featuresResult,
           // true when no protections are listed or one of them is a digital watermark
           container.technicalProtections?.get(entity.releaseId)?.let {
               // A missing protections entry gives null, unlike an empty list; one shared
               // watermark feature is enough for true.
               if (it.isNotEmpty()) {
                   it.intersect(WatermarkFeatures.DIGITAL_WATERMARKING_FEATURES).isNotEmpty()
               } else {
                   true
               }
           },
           featuresResult?.filterIsInstance<ReleaseAccess.Borrowing>()?.firstOrNull()?.properties?.inCollection?.let { !it })
    }

}
