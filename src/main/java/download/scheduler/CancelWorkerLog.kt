/*
 * Supplies a log message with a worker's id and current state.
 */
package download.scheduler

import androidx.work.WorkInfo

internal class CancelWorkerLog(private val workInfo: WorkInfo) : Function0<Any> {
    override fun invoke(): Any = "Cancelling worker: ${workInfo.id} (${workInfo.state})"
}
