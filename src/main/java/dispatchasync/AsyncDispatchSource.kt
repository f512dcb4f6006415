package dispatchasync

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import no.rensavo.sdk.android.progresssync.dispatcher.data.worker.ProgressSyncDispatchWorker
import progressstore.PendingProgressStore
import tracking.EventTracker

/**
 * Schedules the worker that sends the pending progresses: after each stored progress, and again
 * whenever the store's access changes.
 */
class AsyncDispatchSource(
    private val context: Context,
    pendingStore: PendingProgressStore,
    private val requireNetwork: Boolean,
) : EventTracker {

    init {
        pendingStore.setListener { flush() }
    }

    /**
     * Enqueues one dispatch run; a run already waiting is kept, so bursts of progress share it.
     */
    override fun flush() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(if (requireNetwork) NetworkType.CONNECTED else NetworkType.NOT_REQUIRED)
            .build()
        val request = OneTimeWorkRequest.Builder(ProgressSyncDispatchWorker::class.java)
            .setConstraints(constraints)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
    }

    companion object {
        const val WORK_NAME = "progress-sync-dispatch"
    }
}
