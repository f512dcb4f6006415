package processor

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import no.rensavo.sdk.android.report.dispatcher.data.worker.ReportDispatcherWorker
import reporting.dispatch.ReportDispatcherConfiguration

/**
 * Starts a dispatch run as a ReportDispatcherWorker once the network is up; a run already waiting
 * is kept, so the reports of a burst share it. Nothing is scheduled while dispatching is off.
 */
internal class WorkerDispatchProcessor(private val configuration: ReportDispatcherConfiguration) : DispatchProcessor {

    override fun start() {
        if (!configuration.dispatchingEnabled) return
        val request = OneTimeWorkRequest.Builder(ReportDispatcherWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(configuration.context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
    }

    companion object {
        const val WORK_NAME = "report-dispatch"
    }
}
