/*
 * Sealed set of download lifecycle events, each naming the URL it concerns, so a when over them
 * can be exhaustive.
 */
package app.download2

import app.model.DownloadFailureReason

internal sealed class DownloadState(url: String) {
    abstract val url: String
    internal data class DownloadStarted(
        override val url: String,
        val tag: Any?
    ) : DownloadState(url)
    internal data class DownloadCompleted(override val url: String) : DownloadState(url)
    internal data class DownloadPaused(override val url: String) : DownloadState(url)
    internal data class DownloadCancelled(override val url: String) : DownloadState(url)
    /**
     * A failure carries both a classified reason and the underlying throwable for the same URL.
     */
    internal data class DownloadFailed(
        override val url: String,
        val reason: DownloadFailureReason,
        val cause: Throwable
    ) : DownloadState(url)
}
