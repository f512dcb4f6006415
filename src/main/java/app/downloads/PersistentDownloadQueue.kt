/*
 * Connects a download engine's callbacks to a repository of queued downloads for the current user.
 * The engine takes the next item through getDelegate, which marks a DownloadTag item IN_PROGRESS.
 * It then reports the outcome through logInfo, logDebug, logError or logWarning, which record
 * completion, cancellation, failure or pause. Every callback does its repository work inside
 * runBlocking on Dispatchers.IO, so the calling thread waits until that work finishes.
 */
package app.downloads

import app.instance.ReaderUtils
import app.log.Logger2
import app.model.DownloadFailureReason
import app.model.DownloadStatus2
import app.model.DownloadTag
import app.session2.UserIdFlowFactory
import download.DownloadTarget
import flow.FlowUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class PersistentDownloadQueue(
    internal val repository: DownloadRepository,
    private val tagProvider: UserIdFlowFactory,
) : Logger2 {

    override fun getDelegate(): DownloadTarget? {
        return runBlocking(Dispatchers.IO) {
            ReaderUtils.logVerbose(this, PeekStartLog)
            // Only the first value the user-id flow emits is taken, so the lookup uses the id that
            // is current at the moment of the call.
            val userId = FlowUtils.firstValue(tagProvider.userIdFlow())
            val downloadTarget: DownloadTarget? = repository.getNextQueuedDownloadItem(userId)
            if (downloadTarget == null) {
                ReaderUtils.logVerbose(this, NoPendingItemsLog)
                return@runBlocking null
            }
            // Only a DownloadTag item is moved to IN_PROGRESS. Any other tag is logged as an
            // error, but the target is still returned to the caller.
            when (val tag = downloadTarget.tag) {
                is DownloadTag -> {
                    ReaderUtils.logVerbose(this) { "Peeked download of track ${tag.releaseId}/${tag.trackId}" }
                    repository.updateStatus(tag, DownloadStatus2.IN_PROGRESS)
                }
                else -> ReaderUtils.logError(this, NoTagLog)
            }
            return@runBlocking downloadTarget
        }
    }

    override fun setTag(url: String) {
    }

    /**
     * Removes the item's record. Items that are not a DownloadTag are ignored.
     */
    override fun logDebug(item: Any?, url: String) {
        val tag = item as? DownloadTag ?: return
        ReaderUtils.logVerbose(this@PersistentDownloadQueue) { "Cancelled download of track ${tag.releaseId}/${tag.trackId}" }
        runBlocking(Dispatchers.IO) {
            // The cancellation state change is handed to OnCanceledCoroutine, which runs inside
            // this blocking scope.
            OnCanceledCoroutine(this@PersistentDownloadQueue, tag)(this)
        }
    }

    /**
     * Marks the item COMPLETED.
     */
    override fun logInfo(item: Any?, url: String) {
        val tag = item as? DownloadTag ?: return
        ReaderUtils.logVerbose(this@PersistentDownloadQueue) { "Completed download of track ${tag.releaseId}/${tag.trackId}" }
        runBlocking(Dispatchers.IO) {
            // The completion state change is handed to OnCompletedCoroutine, which runs inside
            // this blocking scope.
            OnCompletedCoroutine(this@PersistentDownloadQueue, tag)(this)
        }
    }

    override fun logError(url: String, item: Any?, reason: DownloadFailureReason, cause: Throwable): Boolean {
        return runBlocking(Dispatchers.IO) {
            // Items that are not a DownloadTag return false without any repository change.
            val tag = item as? DownloadTag ?: return@runBlocking false
            ReaderUtils.logVerbose(this) { "Failed to download track ${tag.releaseId}/${tag.trackId}. Reason: $reason" }
            val failureReason = reason
            when (failureReason) {
                DownloadFailureReason.NETWORK_FAILURE -> {
                    val downloadedTrackCount = repository.getReleaseDownloadCount(tag) ?: return@runBlocking false
                    // For example, a stored count of 14 gives 15 attempts, which is marked pending
                    // and returns true. A count of 15 gives 16, which marks the item failed and
                    // returns false. A null count returns false with no update.
                    val retryAttempts = downloadedTrackCount + 1
                    // Network failures are retried up to 15 times before the item is marked as failed.
                    return@runBlocking if (retryAttempts <= 15) {
                        repository.markPending(tag, failureReason, retryAttempts)
                        true
                    } else {
                        repository.markFailed(tag, failureReason, retryAttempts)
                        ReaderUtils.logError(this, RetryLimitLog)
                        false
                    }
                }

                else -> repository.updateDownloadProgress(tag, failureReason)
            }
            return@runBlocking false
        }
    }

    override fun logWarning(item: Any?, url: String) {
        val tag = item as? DownloadTag ?: return
        ReaderUtils.logVerbose(this@PersistentDownloadQueue) { "Paused download of track ${tag.releaseId}/${tag.trackId}" }
        runBlocking(Dispatchers.IO) {
            // Only a DownloadTag item reaches this point, because any other item returned earlier
            // without a repository change.
            repository.updateStatus(tag, DownloadStatus2.PAUSED)
        }
    }
}
