/*
 * Groups the lookup tables that release-entity mapping reads from. Most tables are maps keyed by a
 * string, holding either entity lists or single values such as ratings, positions and durations.
 * Wishlist, favorite and finished releases are plain string lists.
 */
package app.mapping

import app.data.AggregatedRatingEntity
import app.data.ImageEntity
import app.data.PriceEntity
import app.data.ReleaseActorRecord
import app.data.ReleaseExternalIdEntity
import app.data.ReleaseFeatureEntity
import app.data.ReleaseGenreEntity
import app.model.DownloadStatus
import app.model.ReleaseTechnicalProtection

/**
 * Images and actors must always be given, while every other table defaults to null, so a caller
 * passes only the data it has.
 */
data class ReleaseEntityMappingContainer(
    val images: Map<String, List<ImageEntity>>,
    val actors: Map<String, List<ReleaseActorRecord>>,
    val ratings: Map<String, AggregatedRatingEntity>? = null,
    val playbackPosition: Map<String, Int>? = null,
    val duration: Map<String, Int>? = null,
    val downloadStatuses: Map<String, DownloadStatus?>? = null,
    val activeDownloadsProgress: Map<String, Int>? = null,
    val finishedReleases: List<String>? = null,
    val prices: Map<String, List<PriceEntity>>? = null,
    val wishlistReleases: List<String>? = null,
    val favoriteReleases: List<String>? = null,
    val genres: Map<String, List<ReleaseGenreEntity>>? = null,
    val externalIds: Map<String, List<ReleaseExternalIdEntity>>? = null,
    val readerPositionRatio: Map<String, Float>? = null,
    val features: Map<String, List<ReleaseFeatureEntity>>? = null,
    val technicalProtections: Map<String, List<ReleaseTechnicalProtection>>? = null
)
