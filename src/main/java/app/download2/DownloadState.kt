package app.download2

import app.model.DownloadFailureReason

internal sealed class DownloadState(url: String) {
    abstract val url: String
    internal data class Started(
        override val url: String,
        val tag: Any?
    ) : DownloadState(url)
    internal data class Completed(override val url: String) : DownloadState(url)
    internal data class Paused(override val url: String) : DownloadState(url)
    internal data class Cancelled(override val url: String) : DownloadState(url)
    /**
     * Keeps both a categorised reason and the throwable that caused the failure.
     */
    internal data class Failed(
        override val url: String,
        val reason: DownloadFailureReason,
        val cause: Throwable
    ) : DownloadState(url)
}
