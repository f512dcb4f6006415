package app.receiver

import app.content.Report

/**
 * Takes each report that an emitter builds, to store it for dispatch.
 */
fun interface ReportReceiver {
    fun receive(report: Report)
}
