/*
 * Singleton log-message supplier reporting that no following track exists.
 */
package app.playback

object NoNextTrackMessage : () -> Any {
    override fun invoke() = "No next track available"
}
