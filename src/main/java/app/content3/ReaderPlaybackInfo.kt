package app.content3

/**
 * PlaybackInfo(currentPositionMillis = 5000) also gives displayablePositionMillis = 5000; a
 * displayable value differs only when passed explicitly.
 */
sealed interface ReaderPlaybackInfo {

    /**
     * Playback details. The [displayablePositionMillis] and [displayableDurationMillis] fields represent
     * the position/duration that is expected to be shown in the UI; they default to the current values.
     */
    data class PlaybackInfo(val currentPositionMillis: Long? = null,
                            val currentDurationMillis: Long? = null,
                            val displayablePositionMillis: Long? = currentPositionMillis,
                            val displayableDurationMillis: Long? = currentDurationMillis,
                            val speed: Float = 1f): ReaderPlaybackInfo

    data class ReaderInfo(val ratio: Float? = null): ReaderPlaybackInfo
}
