/*
 * Turns a player engine item and its position into track progress metadata. It reads the release
 * playback item from the item's tag and converts the position to whole seconds.
 */
package progresssync

import broker.MetadataMapper
import java.util.concurrent.TimeUnit
import logging.logError
import progress.model.ProgressMetadata
import playback2.PlaybackItem
import playback2.ReleasePlaybackItem
import app.player2.PlayerEngineItem

/**
 * Maps player progress metadata
 *
 */
class PlayerTrackMapper : MetadataMapper {
    override fun map(item: Any, itemPositionMillis: Long?): ProgressMetadata? {
        // Any other item type fails this cast with ClassCastException; only the tag lookup below
        // tolerates a mismatch.
        val playerEngineItem = item as PlayerEngineItem
        val playbackItem = playerEngineItem.tag as? PlaybackItem
        // This only logs. Execution continues, and the safe cast below then yields null.
        if (playbackItem == null) logError(PlaybackUnavailableMessage.instance)

        return (playbackItem as? ReleasePlaybackItem)?.let { releasePlaybackItem ->
            if (itemPositionMillis == null) {
                logError(ProgressMetadataMissingMessage.instance)
                return null
            }

            val trackId = releasePlaybackItem.trackId
            val userId = releasePlaybackItem.userId ?: return null
            // The conversion truncates, so 90999 ms gives 90 seconds.
            val position = TimeUnit.MILLISECONDS.toSeconds(itemPositionMillis).toInt()

            ProgressMetadata(
                entityType = "track",
                entityId = trackId,
                absolutePosition = position,
                userId = userId
            )
        }
    }
}
