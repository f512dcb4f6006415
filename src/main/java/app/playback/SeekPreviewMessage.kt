/*
 * Supplies a log message for seeking to a position within a release preview.
 */
package app.playback

class SeekPreviewMessage(
    private val position: Int,
    private val releaseId: String
) : () -> Any {

    override fun invoke() = "Seeking position $position within release preview $releaseId"
}
