/*
 * Room row for a rating keyed by ratingId, holding an integer value and an optional note for an
 * entityId and entityType pair.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ratings")
data class RatingEntity(
    @PrimaryKey val ratingId: String,
    val entityId: String,
    val entityType: String,
    val value: Int,
    val note: String?
)
