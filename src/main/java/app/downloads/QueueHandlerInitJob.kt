package app.downloads

/**
 * Initializes the download queue handler.
 */
class QueueHandlerInitJob(
    private val initializer: QueueCoroutineScope,
) {
    /**
     * Delegates to the provider held by the scope. The job keeps no state.
     */
    suspend fun run() {
        initializer.downloadQueueHandlerProvider.init()
    }
}
