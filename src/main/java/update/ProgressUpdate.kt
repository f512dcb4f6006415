package update

import java.time.OffsetDateTime
import reader.ReaderEngineItem

/**
 * One reading position reported by the e-book reader: the item, when it was reported, the share
 * read (0..1) and the position selector of the current resource.
 */
data class ProgressUpdate(
    val readerEngineItem: ReaderEngineItem,
    val updatedAt: OffsetDateTime,
    val percentage: Float,
    val currentResourceSelector: String,
)
