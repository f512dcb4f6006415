package app.playback

import app.player2.PlayerEngineItem
import app.report2.ReportMetadata
import app.tracking.ReportMetadataMapper
import playback2.PlaybackItem
import playback2.ReleasePlaybackItem

class PlaybackItemMapper : ReportMetadataMapper<PlayerEngineItem> {
    /**
     * Gives metadata only for a ReleasePlaybackItem tag with a non-null userId, and null
     * otherwise. isOffline is always false here.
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
                            itemId = playbackItem.itemId,
                            itemOffset = playbackItem.itemOffset,
                            itemDuration = playbackItem.totalDuration,
                            userId = userId,
                            isOffline = false,
                            playbackSource = playbackItem.context,
                        )
                    }
            }
}
