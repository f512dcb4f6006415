/*
 * Keeps one user's progress on one entity as separate local and remote position, change time,
 * selector and ratio values; every field after entityType defaults to null.
 */
package app.data

import java.time.OffsetDateTime

data class MediaProgressEntity(
    val userId: String,
    val entityId: String,
    val entityType: String,
    val positionType: String? = null,
    val localPositionChangedAt: OffsetDateTime? = null,
    val remotePositionChangedAt: OffsetDateTime? = null,
    val localPosition: Int? = null,
    val remotePosition: Int? = null,
    val localPositionSelector: String? = null,
    val localPositionRatio: Float? = null,
    val remotePositionSelector: String? = null,
    val remotePositionRatio: Float? = null
)
