/*
 * Supplies a start-of-playback log message, reading the chosen track and offset from shared
 * references when invoked.
 */
package app.playback

import app.model.Track
import kotlin.jvm.internal.Ref

class StartPlaybackMessage(
    private val releaseId: String,
    private val trackRef: Ref.ObjectRef<Track?>,
    private val offsetRef: Ref.IntRef
) : () -> Any {

    override fun invoke(): Any {
        // The track ref must hold a track by the time this runs; a null element throws here.
        val trackId = trackRef.element!!.id
        val offset = offsetRef.element
        return "Starting playback $releaseId/$trackId with offset $offset"
    }
}
