package app.mapping

import app.data.SeriesEntryRecord
import app.model.SeriesEntry

/**
 * Transforms a nullable [SeriesEntryRecord] into a nullable [SeriesEntry] domain model.
 *
 * This mapper handles the optional presence of a series entry, where a null input
 * or a record with a null `seriesId` results in a null output, otherwise
 * converting the record to a structured domain model.
 */
object NullableSeriesRefMapper : (SeriesEntryRecord?) -> SeriesEntry? {

    /**
     * A record without a series id gives null even if it has a release number. The check also lets
     * seriesId be used as non-null below.
     */
    override fun invoke(source: SeriesEntryRecord?): SeriesEntry? =
        if (
            source == null ||
            source.seriesId == null
        ) null
        else SeriesEntry(
            id = source.seriesId,
            releaseNumber = source.releaseNumber,
        )
}
