/*
 * Supplies a coroutine scope on the IO dispatcher with a `SupervisorJob`, so a failing child does
 * not cancel its siblings, and carries the queue handler provider.
 */
package app.downloads

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * `QueueHandlerInitJob` reads the provider from here to initialize it.
 */
class QueueCoroutineScope(
    val downloadQueueHandlerProvider: DownloadQueueHandlerProvider,
) : CoroutineScope {
    /**
     * The context is built once and stored.
     */
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.IO
}
