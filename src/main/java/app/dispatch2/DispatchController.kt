/*
 * Accepts reports for dispatch without blocking the caller: each report is handed to an
 * EnqueueReportJob that runs in its own coroutine on a private scope.
 */
package app.dispatch2

import app.content.Report
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import processor.DispatchProcessor
import java.util.concurrent.Executors
import api.DispatchService
import storage.ReportStorage

internal class DispatchController(
    internal val reportStorage: ReportStorage,
    internal val dispatcher: DispatchProcessor,
) : DispatchService {

    /**
     * The scope is backed by one dedicated thread, so launched jobs never run in parallel, though
     * they may interleave at suspension points.
     */
    private val scope = CoroutineScope(
        Executors
            .newSingleThreadExecutor()
            .asCoroutineDispatcher()
    )

    override fun enqueueReportForDispatch(report: Report) {
        scope.launch {
            with(EnqueueReportJob(this@DispatchController, report)) { run(this@launch) }
        }
    }
}
