/*
 * Supplies, as a function, the error text logged when a report is requested with no draft, naming
 * the type through ReportTypes.
 */
package app.reader.report

import reporting.ReportTypes

class NoDraftCommitLog(private val reportType: Int) : () -> String {
    override fun invoke() = "No report draft to commit: ${ReportTypes.nameOf(reportType)}"
}
