/*
 * Records an optional position within an entity at a change time; leaving out id requires named
 * arguments, since dateChanged has no default.
 */
package app.content

import java.time.OffsetDateTime

data class Progress(
    val id: String? = null,
    val dateChanged: OffsetDateTime,
    val entityId: String,
    val entityType: String,
    val positionRatio: Float? = null,
    val positionSelector: String? = null,
    val positionType: String? = null,
    val stopPosition: Int? = null
)
