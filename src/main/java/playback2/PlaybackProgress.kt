/*
 * Models the progress of a release or release preview and builds it from partly known values. The
 * factory picks the subtype from the item type and returns null unless position, duration and
 * millisecond position are all present.
 */
package playback2

import logging.logError

/**
 * The three shared members are set from the factory's inputs, so any progress value exposes them
 * whatever its subtype.
 */
sealed interface PlaybackProgress {

    val absolutePosition: Int
    val absolutePositionMillis: Long
    val totalDuration: Int

    data class ReleasePlaybackProgress(
        val releaseId: String,
        val trackPosition: Int?,
        override val absolutePosition: Int,
        override val absolutePositionMillis: Long,
        override val totalDuration: Int,
        val trackId: String?,
    ) : PlaybackProgress

    data class ReleasePreviewPlaybackProgress(
        val releaseId: String,
        val trackPosition: Int?,
        override val absolutePosition: Int,
        override val absolutePositionMillis: Long,
        override val totalDuration: Int,
    ) : PlaybackProgress

    /**
     * Null inputs are checked before anything is built, so a progress value never holds a missing
     * position or duration.
     */
    object PlaybackProgressFactory {

        fun createProgress(
            source: PlaybackItemType?,
            releaseId: String,
            trackPosition: Int?,
            absolutePosition: Int?,
            absolutePositionMillis: Long?,
            totalDuration: Int?,
            trackId: String?
        ) : PlaybackProgress? {
            // A null source falls to the else branch, and so does any type other than RELEASE or
            // RELEASE_PREVIEW; it is logged and gives null.
            when(source) {
                PlaybackItemType.RELEASE -> {
                    // Each missing value returns null at once. For example, a known duration with
                    // a null position still gives no progress.
                    val itemAbsolutePosition = absolutePosition ?: return null
                    val itemDuration = totalDuration ?: return null
                    val itemAbsolutePositionMillis = absolutePositionMillis ?: return null
                    return ReleasePlaybackProgress(
                        releaseId,
                        trackPosition,
                        itemAbsolutePosition,
                        itemAbsolutePositionMillis,
                        itemDuration,
                        trackId
                    )
                }
                // Preview progress has no track id, so the trackId argument is ignored here.
                PlaybackItemType.RELEASE_PREVIEW -> {
                    val itemAbsolutePosition = absolutePosition ?: return null
                    val itemDuration = totalDuration ?: return null
                    val itemAbsolutePositionMillis = absolutePositionMillis ?: return null
                    return ReleasePreviewPlaybackProgress(
                        releaseId,
                        trackPosition,
                        itemAbsolutePosition,
                        itemAbsolutePositionMillis,
                        itemDuration
                    )
                }
                else -> logError { "Unable to retrieve progress. Non supported playback item type" }
            }
            // Reached only through the else branch, because both known types return inside the
            // when.
            return null
        }
    }
}
