/*
 * Groups the player engine and item mapper used for reports with a commit rate that defaults to
 * 120 seconds.
 */
package app.report3

import app.player.PlayerEngine
import app.playback.PlaybackItemMapper

data class ReportPlayerBrokerConfiguration constructor(
    val playerEngine: PlayerEngine,
    val reportMetadataProvider: PlaybackItemMapper,
    val reportCommitRateSeconds: Int = 120,
)
