/*
 * Associates an entity id and its EntityType with an image URL at one width.
 */
package app.data

import app.model.EntityType

data class ImageEntity(
    val entityId: String,
    val entityType: EntityType,
    val width: Int,
    val url: String
)
