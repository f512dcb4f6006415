package storage

import app.content.Report
import reporting.dispatch.DispatchInfo
import reporting.dispatch.ReportEnvelope

/**
 * The queue of reports waiting to be sent: stores offered reports and hands out the next one and
 * a report's dispatch record.
 */
internal interface ReportStorage {
    suspend fun getDispatchInfo(group: String): DispatchInfo?

    suspend fun getNextPendingReport(group: String): ReportEnvelope?

    suspend fun saveReport(report: Report)
}
