package app.downloads

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class QueueCoroutineScope(
    val downloadQueueHandlerProvider: DownloadQueueHandlerProvider,
) : CoroutineScope {
    /**
     * The getter rebuilds the context on every access instead of storing it.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.IO
}
