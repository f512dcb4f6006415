package progress2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import results.mergeResults

internal class ReleaseDataFetch(
    private val repository: MediaProgressRepository,
    private val releaseId: String,
    private val mediaId: String,
) {
    /**
     * Both syncs start in the given scope at the same time. awaitAll waits for both before their
     * results are merged.
     */
    suspend fun fetch(scope: CoroutineScope) = awaitAll(
        scope.async { repository.syncRelease(releaseId) },
        scope.async { repository.syncPurchasedProgress(releaseId, mediaId) },
    ).mergeResults()
}
