/*
 * Supplies the bare release id as a log message.
 */
package app.playback

class ReleaseIdMessage(private val releaseId: String) : () -> Any {
    override fun invoke() = releaseId
}
