package app.data2

import app.content.Report
import app.mapper2.ModelMappers

/**
 * The report goes to the mapper as given, even when it is null.
 */
suspend fun sendReportContinuation(
    repository: RemoteReportRepository,
    report: Report?
) = repository.dataSource.createReport(ModelMappers.Reports.reportMapper(report))
