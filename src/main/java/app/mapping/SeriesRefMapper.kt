package app.mapping

import app.data.SeriesEntryEntity
import app.model.SeriesEntry

/**
 * Transforms a [SeriesEntryEntity] into a [SeriesEntry] domain model.
 *
 * This mapper directly converts a non-nullable storage entity representation to its domain equivalent.
 */
object SeriesRefMapper : (SeriesEntryEntity) -> SeriesEntry {

    /**
     * The stored release number becomes the entry's index within its series.
     */
    override fun invoke(source: SeriesEntryEntity): SeriesEntry = SeriesEntry(
        id = source.seriesId,
        releaseNumber = source.releaseNumber,
    )
}
