package app.downloads

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import rg.f_2
import rg.y0_2

class QueueCoroutineScope(
    val downloadQueueHandlerProvider: DownloadQueueHandlerProvider,
) : CoroutineScope {
    /**
     * The getter rebuilds the context on every access instead of storing it.
     */
    override val coroutineContext: CoroutineContext
        get() = f_2.a() + y0_2.c
}
