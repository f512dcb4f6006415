/*
 * Singleton log-message supplier for when no release has any stored progress.
 */
package app.playback

object NoLatestProgressMessage : () -> Any {
    override fun invoke() = "No latest progress available for any release"
}
