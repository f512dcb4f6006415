package app.dispatch

/**
 * The player's report source as the player report emitter names it.
 */
typealias PlayerReportDispatcher = provider.ReportFlowProvider
