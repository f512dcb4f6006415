package app.mapping

import app.data.ImageEntity

/**
 * Transforms a [Map] of image URLs by width into a [List] of [ImageEntity] objects.
 *
 * This mapper flattens a map-based image representation into a list of persistent entities,
 * associating each image with a parent entity's ID and type.
 */
object RoleListMapper : (Map<String, String>?, ImageDtoMappingContainer) -> List<ImageEntity> {

    /**
     * A null map, or a null parser result, gives an empty list. The parser turns the string width
     * keys into the integer widths stored on each entity.
     */
    override fun invoke(images: Map<String, String>?, container: ImageDtoMappingContainer): List<ImageEntity> =
        images?.let { ContentMappers.imageDimensionsParser.filterWidthKeys(it) }?.map {
            ImageEntity(
                entityId = container.entityId,
                entityType = container.entityType,
                width = it.key,
                url = it.value,
            )
        } ?: emptyList()
}
