/*
 * Room row in banner_group_banner linking a norleRelId to a bannerId; referenceId defaults to 0,
 * so Room assigns it on insert.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "banner_group_banner")
data class NorleRelBannerEntity(
    @PrimaryKey(autoGenerate = true)
    val referenceId: Long = 0,
    val norleRelId: String,
    val bannerId: String
)
