/*
 * Singleton log-message supplier for a playback toggle that pauses.
 */
package app.playback

object PauseToggleMessage : () -> Any {
    override fun invoke() = "Toggling playback (pause)"
}
