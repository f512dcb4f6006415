/*
 * Gives the log text for playback that is still unprepared.
 */
package no.rensavo.data.playback

object UnpreparedStateMessage : () -> String {
    override fun invoke(): String = "Playback is in unprepared state"
}
