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
     * A queued or running request runs on by itself until it ends; a paused one has left the
     * downloader and comes back as a new request, so there is nothing to resume here.
     */
    override fun resume(url: String) = Unit

    override fun cancel(url: String) = cancelDownloadForUrl(url)

    override fun download(url: String, target: File, callback: Writer.Factory?, tag: Any?) =
        downloadItemWithUrl(url, target, callback, tag)
}
