/*
 * Builds report metadata from a player engine item by reading the item's tag as a release playback
 * item and copying its id, offset, total duration, user id and context. Both casts are safe casts,
 * so a null tag or a tag of another type yields null rather than throwing.
 */
package app.playback

import app.player2.PlayerEngineItem
import app.report2.ReportMetadata
import app.tracking.ReportMetadataMapper
import playback2.PlaybackItem
import playback2.ReleasePlaybackItem

/**
 * Holds no state, so the result of each map call depends only on the item passed in.
 */
class PlaybackItemMapper : ReportMetadataMapper<PlayerEngineItem> {
    /**
     * Gives metadata only for a ReleasePlaybackItem tag with a non-null userId, and null
     * otherwise.
     */
    override fun map(item: PlayerEngineItem): ReportMetadata? =
        item.tag
            .let { it as? PlaybackItem }
            .let { it as? ReleasePlaybackItem }
            .let { playbackItem ->
                playbackItem
                    ?.userId
                    ?.let { userId ->
                        ReportMetadata(
                            entityId = playbackItem.itemId,
                            absoluteOffset = playbackItem.itemOffset,
                            totalDuration = playbackItem.totalDuration,
                            userId = userId,
                            context = playbackItem.context,
                        )
                    }
            }
}
