package downloads

import cipher.Writer
import java.io.File

/**
 * The downloader as the download queue handlers drive it: one request per url, its events going
 * to the listeners added here.
 */
interface Downloader {
    /** The urls of the requests that are queued or running. */
    fun queuedUrls(): Collection<String>

    /** The tag the request for url was made with, or null. */
    fun requestFor(url: String): Any?

    fun resume(url: String)

    fun cancel(url: String)

    fun addListener(downloadListener: DownloadListener)

    fun removeListener(downloadListener: DownloadListener)

    fun download(url: String, target: File, callback: Writer.Factory?, tag: Any?)
}
