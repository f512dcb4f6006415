package app.playerreport

/**
 * One listening segment of a player item, as the player report emitter names it.
 */
typealias PlayerReport = report.PlayerReport
