/*
 * Coroutine callback that, when invoked, removes the given track's download record through the
 * queue's repository.
 */
package app.downloads

import app.model.DownloadTag
import kotlinx.coroutines.CoroutineScope

class OnCanceledCoroutine(
    private val queue: PersistentDownloadQueue,
    private val track: DownloadTag
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        queue.repository.removeDownloadRecord(track)
    }
}
