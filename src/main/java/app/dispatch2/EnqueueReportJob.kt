/*
 * Handles one offered report: it logs the report, stores it through the controller's report
 * storage, and then logs and starts the dispatch processor.
 */
package app.dispatch2

import app.content.Report
import logging.logInfo
import processor.DispatchStartedMessage
import kotlinx.coroutines.CoroutineScope

internal class EnqueueReportJob(
    private val controller: DispatchController,
    private val report: Report,
) {

    suspend fun run(coroutineScope: CoroutineScope) {
        coroutineScope.logInfo { "Handling offered report ${report.entityId} (${report.entityType})" }

        with(controller) {
            // Saving comes before start(), so a report that passes validation is already stored
            // when the processor starts; start() runs even if the report was dropped.
            reportStorage.saveReport(report)
            dispatcher.run {
                logInfo(DispatchStartedMessage)
                start()
            }
        }
    }
}
