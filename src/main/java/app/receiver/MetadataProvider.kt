package app.receiver

import progress.model.ProgressMetadata

/**
 * Looks up the progress metadata of an engine item at a position (ms); null when the item has
 * none.
 */
fun interface MetadataProvider<T> {
    fun find(item: T, positionMillis: Long): ProgressMetadata?
}
