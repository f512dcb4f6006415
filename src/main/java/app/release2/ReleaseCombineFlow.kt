/*
 * Turns one release entity and a set of keyed data flows into a flow of bundles for that release.
 * Whenever any source emits, the latest values are paired back with their keys and cast to their
 * expected types. They are then narrowed to one-entry maps or lists keyed by this release's id,
 * packed into a ReleaseEntityContainer and mapped to a ReleaseBundle. The sources array must
 * follow the keyed map's order, since values are matched to keys by position.
 */
package app.release2

import app.data.AggregatedRatingEntity
import app.data.ReleaseEntity
import app.mapping.ContentMappers
import app.mapping.ReleaseEntityContainer
import app.model.ContentTypeSets
import app.model.DownloadStatus
import app.model.ReleaseBundle
import app.model.ReleaseType
import app.release.ReleaseSelectionCriteria
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.data.ImageEntity
import app.data.ReleaseActorRecord
class ReleaseCombineFlow(
    private val sources: Array<Flow<Any?>>,
    private val repository: ReleaseRepositoryImpl,
    private val keyed: Map<String, Flow<Any?>>,
    private val local: ReleaseEntity,
    private val options: ReleaseSelectionCriteria,
) : Flow<ReleaseBundle> {
    override suspend fun collect(collector: FlowCollector<ReleaseBundle>) {
        // combine waits until every source has emitted once, then reruns this block on each new
        // value from any of them.
        combine(*sources) { vals ->
            val byKey = keyed.keys.zip(vals).toMap()
            // "image" and "actor" are cast to non-null maps, so a missing key or null value throws
            // here; the other keys use safe casts and fall back to null.
            @Suppress("UNCHECKED_CAST")
            val releaseImages = byKey["image"] as Map<String, List<ImageEntity>>
            @Suppress("UNCHECKED_CAST")
            val releaseActors =
                byKey["actor"] as Map<String, List<ReleaseActorRecord>>
            // Safe casts on generic types check only the outer type, such as List, not the element
            // type.
            val trackProgresses = byKey["track_progress"] as? List<PlaybackProgressRecord>
            val id = local.releaseId
            val releaseType = ContentMappers.releaseTypeMapper(local.type)
            // Totals are computed only for types in contentTypes with progress present; for
            // example, position 120 and duration 600 give {id: 120} and {id: 600}.
            val computedProgress =
                if (releaseType in ContentTypeSets.contentTypes && trackProgresses != null) {
                    repository.playbackProgressCalculator.computeTotals(trackProgresses)
                        .let { mapOf(id to it.position) to mapOf(id to it.duration) }
                } else {
                    null
                }

            // Reader progress uses the same progress records, but only for e-books.
            val computedReaderProgress =
                if (releaseType == ReleaseType.E_BOOK && trackProgresses != null) {
                    mapOf(id to repository.readerProgressCalculator.readerProgress(trackProgresses).ratio)
                } else {
                    null
                }
            // Progress maps stay null unless media info was requested, even when computed.
            val positionMap =
                if (options.includeMediaInfo && computedProgress != null) computedProgress.first else null
            val durationMap =
                if (options.includeMediaInfo && computedProgress != null) computedProgress.second else null
            val readerProgressMap =
                if (options.includeMediaInfo && computedReaderProgress != null) computedReaderProgress else null
            val dlStatusMap =
                (byKey["download_status"] as? DownloadStatus)?.let { mapOf(id to it) }
            val activeProgressMap = (byKey["active_downloads_progress"] as? Int)?.let { mapOf(id to it) }
            // Only a value equal to true marks the release; false, null or a missing key leave
            // this null.
            val finishedMap =
                if (byKey["finished_status"] == true) listOf(id) else null
            val priceMap = (byKey["price"] as? List<*>)?.let { mapOf(id to it) }
            val ratingMap =
                (byKey["rating"] as? AggregatedRatingEntity)?.let { mapOf(id to it) }
            val wishlistMap =
                if (byKey["wishlist_status"] == true) listOf(id) else null
            val genreMap = byKey["genre"] as? Map<String, GenreTranslationRecord>
            val externalIdMap = byKey["external_id"] as? Map<String, List<ExternalIdRecord>>
            val featureMap = (byKey["release_features"] as? List<ReleaseFeatureBundle>)
                ?.let { mapOf(id to it) }
            val favoriteMap =
                if (byKey["favorite_status"] == true) listOf(id) else null
            val technicalProtectionsMap = (byKey["technical_protection"] as? List<ReleaseTechnicalProtectionRecord>)
                ?.let { mapOf(id to it) }
            val entity =
                ReleaseEntityContainer(
                    images = releaseImages,
                    actors = releaseActors,
                    ratings = ratingMap,
                    playbackPosition = positionMap,
                    duration = durationMap,
                    downloadStatuses = dlStatusMap,
                    activeDownloadsProgress = activeProgressMap,
                    finishedReleases = finishedMap,
                    prices = priceMap,
                    wishlistReleases = wishlistMap,
                    favoriteReleases = favoriteMap,
                    genres = genreMap,
                    externalIds = externalIdMap,
                    readerProgress = readerProgressMap,
                    features = featureMap,
                    technicalProtections = technicalProtectionsMap,
                )
            // One bundle is produced for each combined emission.
            ContentMappers.releaseBundle(local, entity)
        }.collect(collector)
    }
}
