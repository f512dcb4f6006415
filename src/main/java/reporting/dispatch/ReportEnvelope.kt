package reporting.dispatch

import app.content.Report

/**
 * A report together with its id
 */
internal data class ReportEnvelope(
    val report: Report,
    val reportId: String
)
