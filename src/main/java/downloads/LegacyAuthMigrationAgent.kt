package downloads

import cipher.Writer
import java.io.File

/**
 * The public downloader facade ([BtDownloader]); it is the [Downloader] the queue handlers drive,
 * each of their calls going to the facade call of the same meaning.
 */
interface LegacyAuthMigrationAgent : Downloader {
    fun getUrls(): MutableCollection<String>

    fun cancelDownloadForUrl(url: String)

    fun getDownloadInfo(url: String): Any?

    fun downloadItemWithUrl(url: String, target: File, callback: Writer.Factory?, existingDownload: Any?)

    fun pauseDownloadForUrl(url: String)

    override fun queuedUrls(): Collection<String> = getUrls()

    override fun requestFor(url: String): Any? = getDownloadInfo(url)

    /**
     * The queue handlers call this to pause the request (BaseDownloadQueueHandler.start, which a
     * paused download's event answers); the paused request comes back later as a new one.
     */
    override fun resume(url: String) = pauseDownloadForUrl(url)

    override fun cancel(url: String) = cancelDownloadForUrl(url)

    override fun download(url: String, target: File, callback: Writer.Factory?, tag: Any?) =
        downloadItemWithUrl(url, target, callback, tag)
}
