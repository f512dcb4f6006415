/*
 * Fetches the download queue from its provider, then attaches the dispatcher's download listener
 * to that queue.
 */
package app.downloads

class DownloadProgressCollector(
    private val controller: DownloadQueueHandlerProvider,
    private val dispatcher: DownloadProgressDispatcher
) {
    suspend fun collect() {
        val queue = controller.get()
        queue.addDownloadListener(dispatcher.downloaderListener)
    }
}
