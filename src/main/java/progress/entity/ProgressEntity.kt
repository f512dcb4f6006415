/*
 * Holds one progress record for a user and an entity, with an optional position, ratio, selector
 * and type, and a pending-dispatch flag.
 */
package progress.entity

import java.time.OffsetDateTime

data class ProgressEntity(
    val progressId: String?,
    val dateChanged: OffsetDateTime,
    val entityType: String,
    val entityIdentifier: String,
    val userId: String,
    val stopPosition: Int?,
    val pendingDispatch: Boolean,
    val positionSelector: String?,
    val positionRatio: Float?,
    val positionType: String?,
)
