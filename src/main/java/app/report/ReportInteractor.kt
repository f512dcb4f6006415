package app.report

/** The API client's report sending. */
class ReportInteractor(val repository: RemoteReportRepository)
