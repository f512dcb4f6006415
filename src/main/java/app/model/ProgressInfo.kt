package app.model

/**
 * Progress is either playback (position and duration) or reader (position ratio), and every field
 * is nullable.
 */
sealed class ProgressInfo {
    data class PlaybackInfo(
        val releasePosition: Int?,
        val duration: Int?,
    ) : ProgressInfo()
    data class ReaderInfo(
        val readerPositionRatio: Float?,
    ) : ProgressInfo()
}
