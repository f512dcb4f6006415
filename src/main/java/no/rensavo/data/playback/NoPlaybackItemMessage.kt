/*
 * Supplies the log text for when there is no playback item.
 */
package no.rensavo.data.playback

object NoPlaybackItemMessage : () -> String {
    override fun invoke(): String {
        return "No playback item available, skipping notification posting"
    }
}
