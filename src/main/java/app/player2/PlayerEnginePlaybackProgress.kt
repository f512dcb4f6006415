/*
 * Snapshot of playback position and total duration in milliseconds, plus a skipPropagation flag.
 */
package app.player2

data class PlayerEnginePlaybackProgress(
    val currentItem: PlayerEngineItem?,
    val currentPositionMillis: Long,
    val totalDurationMillis: Long,
    val skipPropagation: Boolean
)
