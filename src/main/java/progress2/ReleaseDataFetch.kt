/*
 * Runs two repository syncs for a release at the same time in a given scope and merges their
 * results into one Result.
 */
package progress2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import results.mergeResults
import result.Result

internal class ReleaseDataFetch(
    private val repository: MediaProgressRepository,
    private val releaseId: String,
    private val mediaId: String,
) : suspend (CoroutineScope) -> Result<Unit> {
    /** Runs the fetch in the scope withContext hands in. */
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> = fetch(scope)

    /**
     * Both async calls start before awaitAll waits on them, so the two syncs overlap.
     */
    suspend fun fetch(scope: CoroutineScope) = awaitAll(
        scope.async { repository.syncRelease(releaseId) },
        scope.async { repository.syncPurchasedProgress(releaseId, mediaId) },
    ).mergeResults()
}
