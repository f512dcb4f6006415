package app.data2

import app.content.Report
import app.mapper2.ModelMappers
import app.report.RemoteReportRepository

/**
 * A null report throws before anything is sent.
 */
suspend fun sendReportContinuation(
    repository: RemoteReportRepository,
    report: Report?
) = repository.dataSource.createReport(ModelMappers.reportMapper(report!!))
