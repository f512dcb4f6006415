/*
 * Supplies the log message naming the download that is being cancelled.
 */
package download.scheduler

internal class CancelDownloadLog(private val downloadId: String) : Function0<Any> {
    override fun invoke(): Any = "Cancelling download $downloadId"
}
