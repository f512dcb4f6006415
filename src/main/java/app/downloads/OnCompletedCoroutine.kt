/*
 * Coroutine callback that, when invoked, marks the given track completed through the queue's
 * repository.
 */
package app.downloads

import app.model.DownloadTag
import kotlinx.coroutines.CoroutineScope

class OnCompletedCoroutine(
    private val queue: PersistentDownloadQueue,
    private val track: DownloadTag
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        queue.repository.markCompleted(track)
    }
}
