package app.downloads

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class ReleaseDownloadStatusLoader(
    private val defaultValue: Any?,
    private val storage: ReleaseDownloadRepository,
    private val releaseId: String
) {
    // Emits the release status for the given user, or the default value when there is no user
    suspend fun load(collector: FlowCollector<Any?>, userId: String?) {
        // Rows map to domain values, and a missing row stays null. distinctUntilChanged drops
        // repeated equal statuses, so collectors see only changes.
        val flow = userId?.let { id ->
            storage.dao
                .observePosition(releaseId, id).map { (it as List<ReleaseDownloadStatusEntity>?)?.toDomain() }
                .distinctUntilChanged()
        } ?: flowOf(defaultValue)
        // Suspends for as long as the chosen flow keeps emitting.
        collector.emitAll(flow)
    }
}
