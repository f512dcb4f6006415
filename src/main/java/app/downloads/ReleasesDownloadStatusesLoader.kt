package app.downloads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class ReleasesDownloadStatusesLoader(
    private val defaultValue: Any?,
    private val releaseIds: List<String>,
    private val storage: ReleaseDownloadRepository
) {
    // Emits the release statuses for the given user, or the default value when there is no user
    suspend fun load(collector: FlowCollector<Any?>, userId: String?) {
        val result = userId?.let { id ->
            // Large id lists are observed in chunks of 500 and combined
            val flow: Flow<List<ReleaseDownloadStatusEntity>> = if (releaseIds.size > 500) {
                // For example, 1,201 ids give three queries of 500, 500 and 201.
                CombinedReleaseFlow(
                    releaseIds.chunked(500).map { chunk ->
                        storage.dao.observeGenres(id, chunk) as Flow<List<ReleaseDownloadStatusEntity>>
                    }.toList().toTypedArray()
                )
            } else {
                // Exactly 500 ids still use a single query.
                storage.dao.observeGenres(id, releaseIds) as Flow<List<ReleaseDownloadStatusEntity>>
            }

            // Every emission is mapped to domain values, and consecutive equal lists are dropped.
            flow.map { releases ->
                releases.map { it.toDomain() }
            }.distinctUntilChanged()
        } ?: flowOf(defaultValue)
        collector.emitAll(result)
    }
}
