package app.mapping

import app.data.ImageEntity
import app.data.SeriesEntity
import app.model.Series

/**
 * Combines a [SeriesEntity] record with a map of its associated [ImageEntity] records
 * to produce a complete [Series] domain model.
 *
 * This mapper orchestrates the transformation, using the [ContentMappers.pairsToMap] to
 * convert the series' image records into a usable map format.
 */
object SeriesWithEntriesMapper : (SeriesEntity, Map<String, List<ImageEntity>>?) -> Series {

    override fun invoke(
        record: SeriesEntity,
        imageRecords: Map<String, List<ImageEntity>>?,
    ): Series {
        val entityId = record.seriesId
        // The image records are keyed by entity id, so the series id selects this series' images.
        val images = imageRecords?.get(entityId)

        // With no images for this id, or no record map at all, the series image stays null.
        val imageMap = images?.let { ContentMappers.pairsToMapMapper(it) }

        return Series(
            id = entityId,
            name = record.name,
            description = record.description,
            image = imageMap,
        )
    }
}
