package api

import app.content.Report

/** Takes usage reports for sending to the backend. */
interface DispatchService {
    /** Queues [report] for sending and returns at once. */
    fun enqueueReportForDispatch(report: Report)
}
