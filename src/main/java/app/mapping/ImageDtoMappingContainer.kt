package app.mapping

import app.model.EntityType

/**
 * Container for the id and type of the entity an ImageDto is mapped for.
 */
data class ImageDtoMappingContainer(
    val entityId: String,
    val entityType: EntityType,
)
