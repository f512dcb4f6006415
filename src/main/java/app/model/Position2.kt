/*
 * A position is either playback release and track indices or a reader selector with a float ratio.
 */
package app.model

sealed class Position2 {
    data class PlaybackPosition(val releasePosition: Int, val trackPosition: Int) : Position2()
    data class ReaderPosition(val readerPositionSelector: String, val readerPositionRatio: Float) : Position2()
}
