/*
 * Supplies a log message for seeking to a position within a release.
 */
package app.playback

class SeekPositionMessage(
    private val position: Int,
    private val releaseId: String
) : () -> Any {

    override fun invoke() = "Seeking position $position within release $releaseId"
}
