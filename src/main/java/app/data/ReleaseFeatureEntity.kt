/*
 * Room row in release_feature naming a feature on an entity, with an enabled flag, optional raw
 * properties and a userId that may be null.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * referenceId has no default, so callers pass 0 to have Room generate it.
 */
@Entity(tableName = "release_feature")
data class ReleaseFeatureEntity(
    @PrimaryKey(autoGenerate = true)
    val referenceId: Long,

    val userId: String?,

    val entityId: String,
    val entityType: String,
    val name: String,
    val enabled: Boolean,
    val rawProperties: String?,
)
