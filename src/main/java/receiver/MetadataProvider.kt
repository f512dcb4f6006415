package receiver

import progress.model.ProgressMetadata

/**
 * Looks up the progress metadata of a reader item, which has no position; null when the item has
 * none.
 */
fun interface MetadataProvider<T> {
    fun find(item: T): ProgressMetadata?
}
