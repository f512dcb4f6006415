/*
 * Supplies the log message naming the download that is being scheduled.
 */
package download.scheduler

internal class ScheduleDownloadLog(private val downloadId: String) : Function0<Any> {
    override fun invoke(): Any = "Scheduling download $downloadId"
}
