/*
 * Builds a stream of BeatReleaseBundle values for one release entity by observing many per-release
 * sources at once and rebuilding the bundle whenever any of them emits. The image and actor
 * sources are always observed. Each other source is switched on by a flag in the selection
 * criteria, and when off it emits a single null so its slot still exists. The user-bound sources
 * follow the userId flow and switch to a fresh query whenever the id changes. The latest values
 * are keyed by name and passed, with the entity and criteria, to the loader's convertToAlbum.
 */
package app.release2

import app.data.ReleaseEntity
import app.mapping.ContentMappers
import app.model.EntityType
import app.release.ReleaseSelectionCriteria
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

class BeatReleaseBundleFlatMap(
    private val loader: ReleaseRepositoryImpl,
    private val userId: Flow<String?>,
    private val options: ReleaseSelectionCriteria
) {
    suspend operator fun invoke(collector: FlowCollector<BeatReleaseBundle?>, authorId: ReleaseEntity?) {
        return when (authorId) {
            // With no entity, one null is emitted and the collector returns without touching any
            // DAO.
            null -> collector.emitAll(flowOf(null))
            else -> {
                val mappings = loader.localDataSource
                val itemCode = authorId.releaseId
                // The map always holds the same 14 keys in insertion order, and the zip below
                // relies on keys and values iterating in that same order.
                val flowTree = mapOf(
                    "image" to mappings.imageDao.getImage(itemCode, EntityType.RELEASE)
                        .mapLatest { image -> image?.let { ContentMappers.imageMapper(it) } },
                    "actor" to mappings.artistDao.observeActors(itemCode)
                        .mapLatest { actors -> ContentMappers.actorsMapper(actors) },
                    "track_progress" to when {
                        // flatMapLatest cancels the query for the previous user id when a new id
                        // arrives; with no user id, null is emitted instead of querying.
                        options.includeMediaInfo -> userId.flatMapLatest { id ->
                            if (id == null) flowOf(null) else mappings.releaseDao.observeTrackProgress(id, itemCode)
                        }
                        else -> flowOf(null)
                    },
                    "download_status" to when {
                        // Unlike the user-bound sources around it, this one receives the whole
                        // userId flow rather than a resolved id.
                        options.includeDownloadStatus -> loader.downloadStatusSource.observeDownloadStatus(itemCode, userId)
                        else -> flowOf(null)
                    },
                    "active_downloads_progress" to when {
                        // Only this release's entry is taken from the map of all active downloads,
                        // so it is null while the release is not downloading.
                        options.includeActiveDownloadsProgress -> loader.downloadManager.activeDownloads()
                            .map { downloads -> downloads[itemCode] }
                        else -> flowOf(null)
                    },
                    "finished_status" to when {
                        // With no user the value is false, while a disabled flag gives null, so
                        // the two cases reach convertToAlbum as different values.
                        options.includeFinishedStatus -> userId.flatMapLatest { id ->
                            if (id == null) flowOf(false) else mappings.playbackDao.observeFinished(id, itemCode)
                        }
                        else -> flowOf(null)
                    },
                    "price" to when {
                        // With no user the value is an empty map, while a disabled flag gives
                        // null.
                        options.includePrice -> userId.flatMapLatest { id ->
                            if (id == null) flowOf(emptyMap()) else mappings.releaseDao.observePrices(id, itemCode)
                        }
                        else -> flowOf(null)
                    },
                    "rating" to when {
                        options.includeRating -> mappings.progressDao.observeRating(itemCode)
                        else -> flowOf(null)
                    },
                    "wishlist_status" to when {
                        options.includeWishlistStatus -> userId.flatMapLatest { id ->
                            if (id == null) flowOf(false) else mappings.ratingDao.observeWishlistStatus(id, itemCode)
                        }
                        else -> flowOf(null)
                    },
                    "genre" to when {
                        options.includeGenres -> mappings.genreDao.observeGenres(itemCode)
                            .mapLatest { genres -> ContentMappers.genresMapper(genres) }
                        else -> flowOf(null)
                    },
                    "external_id" to when {
                        options.includeExternalIds -> mappings.externalIdDao.observeExternalIds(itemCode)
                            .mapLatest { externalIds -> ContentMappers.externalIdsMapper(externalIds) }
                        else -> flowOf(null)
                    },
                    "release_features" to when {
                        options.includeFeatures -> userId.flatMapLatest { id ->
                            if (id == null) flowOf(null) else mappings.featureDao.observeFeatures(id, listOf(itemCode))
                        }
                        else -> flowOf(null)
                    },
                    "favorite_status" to when {
                        options.includeFavoriteStatus -> userId.flatMapLatest { id ->
                            if (id == null) flowOf(false) else mappings.ratingDao.observeFavoriteStatus(id, itemCode)
                        }
                        else -> flowOf(null)
                    },
                    "technical_protection" to when {
                        // Only whether a protection row exists is kept, as a Boolean.
                        options.includeProtectionSupportedStatus -> mappings.technicalDao.observeProtection(itemCode)
                            .map { protection -> protection != null }
                        else -> flowOf(null)
                    }
                )
                // combine emits nothing until every one of the 14 sources has emitted at least
                // once, then re-emits on each later change of any source.
                collector.emitAll(combine(flowTree.values) { results ->
                    val assembledData = flowTree.keys.zip(results).toMap()
                    loader.convertToAlbum(assembledData, authorId, options)
                })
            }
        }
    }

}
