/*
 * Builds one live flow of release bundles for a list of release entities. Each kind of related
 * data (images, actors, progress, download state, finished state, prices, ratings, features) gets
 * its own flow under a string key. An optional kind that the criteria switch off gets a flow that
 * emits a single null instead. The keys and their flows go together to ReleaseListCombineFlow,
 * whose output is wrapped in MappedReleaseFlow with the same criteria.
 */
package app.release2

import app.data.ReleaseEntity
import app.model.ReleaseBundle
import app.release.ReleaseSelectionCriteria
import common.CombinedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest

private fun ReleaseRepositoryImpl.bundlesFlatMap(
    userId: Flow<String?>,
    releases: List<ReleaseEntity>,
    options: ReleaseSelectionCriteria,
): Flow<List<ReleaseBundle>> {
    // An empty input returns one empty list and queries no source.
    if (releases.isEmpty()) return flowOf(emptyList<ReleaseBundle>())
    val selectedIds = releases.map(ReleaseEntity::releaseId)
    val local = sources

    // Id lists above 500 are queried in chunks whose flows are combined.
    fun <T> chunked(builder: (List<String>) -> Flow<List<T>>): Flow<List<T>> =
        if (selectedIds.size > 500) {
            CombinedFlow(selectedIds.chunked(500).map(builder).toTypedArray())
        } else {
            builder(selectedIds)
        }

    // A linked map keeps insertion order, so the values array passed below lines up by position
    // with the keys; every key gets exactly one flow, even when its option is disabled.
    val keyed = linkedMapOf<String, Flow<Any?>>(
        "image" to local.observeReleaseList(selectedIds) as Flow<Any?>,
        "actor" to chunked(local.artistDao::observeActorsByIds)
            .mapLatest { actors -> actors.groupBy { it.releaseId } } as Flow<Any?>,
        "track_progress" to if (options.includeMediaInfo) {
            // flatMapLatest restarts the progress query whenever the user id changes; a null id
            // yields an empty map without querying.
            userId.flatMapLatest { id ->
                id?.let { local.observeTrackProgresses(it, selectedIds) } ?: flowOf(emptyMap<String, Any?>())
            } as Flow<Any?>
        } else {
            flowOf(null as Any?)
        },
        "download_status" to if (options.includeDownloadStatus) {
            repository.observeDownloadStatus(selectedIds, userId) as Flow<Any?>
        } else {
            flowOf(null as Any?)
        },
        "active_downloads_progress" to if (options.includeActiveDownloadsProgress) {
            downloadProgressDispatcher.observeProgress() as Flow<Any?>
        } else {
            flowOf(null as Any?)
        },
        "finished_status" to if (options.includeFinishedStatus) {
            local.observeUserReleases(selectedIds, userId) as Flow<Any?>
        } else {
            flowOf(null as Any?)
        },
        "price" to if (options.includePrice) {
            chunked(local.favoriteDao::observeFavoriteReleases)
                .mapLatest { prices -> prices.groupBy { it.releaseId } } as Flow<Any?>
        } else {
            flowOf(null as Any?)
        },
        "rating" to if (options.includeRating) {
            chunked(local.aggregatedRatingDao::getAggregatedRatings)
                .mapLatest { ratings -> ratings.associateBy { it.releaseId } } as Flow<Any?>
        } else {
            flowOf(null as Any?)
        },
        "release_features" to if (options.includeFeatures) {
            // The id itself is unused, but each new user id restarts the feature query.
            userId.flatMapLatest {
                local.observeFeatures(selectedIds)
            } as Flow<Any?>
        } else {
            flowOf(null)
        },
    )

    val combined = ReleaseListCombineFlow(
        keyed.values.toTypedArray(),
        this,
        keyed,
        releases,
        options,
    )
    return MappedReleaseFlow(combined, options)
}
