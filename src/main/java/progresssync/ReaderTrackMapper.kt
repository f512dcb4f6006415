/*
 * Turns a reader engine item into track progress metadata taken from its ReaderItemTag. It returns
 * null when the tag is another type or lacks a track id or a user id.
 */
package progresssync

import broker.MetadataMapper
import progress.model.ProgressMetadata
import reader.ReaderEngineItem
import app.model.ReaderItemTag

/**
 * Maps reader progress metadata
 */
class ReaderTrackMapper : MetadataMapper {
    override fun map(item: Any, itemPositionMillis: Long?): ProgressMetadata? {
        // Any other item type fails this cast with ClassCastException.
        val readerEngineItem = item as ReaderEngineItem
        val readerItemTag = readerEngineItem.tag as? ReaderItemTag
        val trackId = readerItemTag?.trackId
        val userId = readerItemTag?.userId

        return if (trackId != null && userId != null) {
            ProgressMetadata(
                entityType = "track",
                entityId = trackId,
                absolutePosition = null,
                userId = userId
            )
        } else null
    }
}
