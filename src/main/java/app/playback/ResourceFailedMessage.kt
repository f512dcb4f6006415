/*
 * Supplies a log message for a release whose playback resource could not be retrieved.
 */
package app.playback

class ResourceFailedMessage(private val releaseId: String) : () -> Any {
    override fun invoke() = "Retrieving resource failed for release $releaseId"
}
