package queueresult

/**
 * How a run over the download queue ended: everything handled, or a download asks for a retry.
 */
enum class DownloadQueueResult {
    SUCCESS,
    RETRY
}
