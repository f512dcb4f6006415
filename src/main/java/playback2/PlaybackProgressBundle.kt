/*
 * Groups a release id with a track's id and position as one value.
 */
package playback2

data class PlaybackProgressBundle(
    val releaseId: String,
    val trackId: String,
    val trackPosition: Int
)
