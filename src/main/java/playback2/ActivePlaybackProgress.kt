package playback2

import java.time.OffsetDateTime

/** A snapshot of the currently active track's playback progress. */
data class ActivePlaybackProgress(
    val item: PlaybackItem,
    val itemPosition: Int,
    val itemPositionMillis: Long,
    val absolutePosition: Int,
    val absolutePositionMillis: Long,
    val totalDuration: Int,
    val changedAt: OffsetDateTime
)
