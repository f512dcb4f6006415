/*
 * Builds a log message for restarting a release from its beginning, reading the track and release
 * offsets from shared mutable references.
 */
package app.playback

import kotlin.jvm.internal.Ref

class ResetPlaybackMessage(
    private val releaseId: String,
    private val trackOffsetRef: Ref.IntRef,
    private val releaseOffsetRef: Ref.IntRef,
    private val releaseDuration: Int
) : () -> Any {

    override fun invoke(): Any {
        // The refs are read at invoke time, so the message shows the values they hold then, not at
        // construction; offsets 30 and 600 print as 630/releaseDuration.
        val trackOffset = trackOffsetRef.element
        val releaseOffset = releaseOffsetRef.element
        return """
                    Resetting release playback from the beginning $releaseId: 
                    Track/release offset: $trackOffset + $releaseOffset 
                    Absolute position: ${trackOffset + releaseOffset}/$releaseDuration 
                    """.trimIndent()
    }
}
