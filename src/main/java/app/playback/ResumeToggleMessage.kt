/*
 * Singleton log-message supplier for a playback toggle that resumes.
 */
package app.playback

object ResumeToggleMessage : () -> Any {
    override fun invoke() = "Toggling playback (resume)"
}
