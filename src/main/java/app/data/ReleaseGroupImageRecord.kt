/*
 * Ties one entity's image url and width to a release group.
 */
package app.data

import app.model.EntityType

data class ReleaseGroupImageRecord(
    val entityId: String,
    val entityType: EntityType,
    val width: Int,
    val url: String,
    val releaseGroupId: String
)
