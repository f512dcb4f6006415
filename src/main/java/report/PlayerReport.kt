package report

import app.player2.PlayerEngineItem

/**
 * One listening segment of [item]: from the start to the end position (ms) at [speed], committed
 * at [commitTimestamp] (epoch ms) because of [reportAction].
 */
data class PlayerReport(
    val item: PlayerEngineItem,
    val commitTimestamp: Long,
    val playbackStartPositionMilliseconds: Long,
    val playbackEndPositionMilliseconds: Long,
    val speed: Float,
    val reportAction: ReportAction,
)
