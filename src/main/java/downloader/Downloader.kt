package downloader

import cipher.Writer
import java.io.File

/**
 * Downloads files by url: a download runs until it completes, fails, is paused (the partial file
 * stays, and the next download of the url resumes it) or is cancelled (the partial file goes).
 */
interface Downloader {
    /** The urls of the downloads that are running now. */
    fun getPendingDownloadIds(): Collection<String>

    fun addDownloadListener(downloadListener: DownloadListener)

    fun removeDownloadListener(downloadListener: DownloadListener)

    /** The tag a running download was started with, or null. */
    fun getDownload(url: String): Any?

    fun cancel(downloadId: String)

    fun pause(downloadId: String)

    /**
     * Downloads url into destinationFile; callback makes the writer that encrypts the bytes from a
     * given offset on (null stores them as they come), extra is the tag its events carry.
     */
    suspend fun download(url: String, destinationFile: File, callback: Writer.Factory?, extra: Any?)
}
