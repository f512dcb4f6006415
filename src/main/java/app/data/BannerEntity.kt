/*
 * Room row for a banner keyed by bannerId that points at an item through entityId and entityType,
 * with an optional title and subtitle.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "banners",
)
data class BannerEntity(
    @PrimaryKey val bannerId: String,
    val entityId: String,

    val entityType: String,
    val subtitle: String?,
    val title: String?,
)
