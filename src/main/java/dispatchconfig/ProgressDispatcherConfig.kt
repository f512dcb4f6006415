package dispatchconfig

import android.content.Context
import storage.PendingProgressStore

/**
 * Configuration of the progress sync dispatcher: the context its database and worker use, the
 * store the pending progresses are sent through, and whether sending waits for a network.
 */
data class ProgressDispatcherConfig(
    val context: Context,
    val pendingStore: PendingProgressStore,
    val requireNetwork: Boolean,
)
