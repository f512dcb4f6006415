package broker

import progress.model.ProgressMetadata

/**
 * Maps a player or reader item at a position (ms) to the progress metadata sent for it; null when
 * the item has none.
 */
interface MetadataMapper {
    fun map(item: Any, itemPositionMillis: Long?): ProgressMetadata?
}
