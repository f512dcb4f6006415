/*
 * Room row holding one aggregated rating value per releaseId, with an optional total.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "aggregated_ratings",
)
data class AggregatedRatingEntity(
    @PrimaryKey val releaseId: String,
    val value: Float,

    val total: Int?,
)
