/*
 * Room row for table banner_overlay, pairing a bannerId with an overlayType and an overlayValue
 * string.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "banner_overlay")
data class BannerOverlayEntity(
    @PrimaryKey(autoGenerate = true)
    val referenceId: Long,

    val bannerId: String,
    val overlayType: String,
    val overlayValue: String,
)
