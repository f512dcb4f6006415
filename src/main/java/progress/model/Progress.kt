package progress.model

import java.time.OffsetDateTime

/**
 * A row of the progress-sync client's `progress` table (ClientDatabase): the last known position
 * of one entity for one user. Every field may be null when read back.
 */
data class Progress(
    val progressId: String?,
    val entityType: String?,
    val entityIdentifier: String?,
    val userId: String?,
    val dateChanged: OffsetDateTime?,
    val positionSelector: String?,
    val stopPosition: Int?,
    val positionType: String?,
    val positionRatio: Float?,
)
