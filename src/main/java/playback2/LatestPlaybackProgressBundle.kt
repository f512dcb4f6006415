/*
 * Carries a release and track id, a track position and an optional change time.
 */
package playback2

import java.time.OffsetDateTime

data class LatestPlaybackProgressBundle(
    val releaseId: String,
    val trackId: String,
    val trackPosition: Int,
    val positionChangedAt: OffsetDateTime?
)
