/*
 * Pairs a ProgressMetadata with an integer offset so the two are kept as one value.
 */
package app.progress2

import progress.model.ProgressMetadata

data class CachedProgressMetadata(
    val progressMetadata: ProgressMetadata,
    val metadataOffset: Int
)
