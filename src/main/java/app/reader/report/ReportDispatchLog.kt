/*
 * Supplies, as a function, the verbose log text for a dispatch, including the ReportDispatch's
 * string form.
 */
package app.reader.report

import reporting.ReportDispatch

class ReportDispatchLog(private val report: ReportDispatch) : () -> String {
    override fun invoke() = "Reader report dispatch content: $report"
}
