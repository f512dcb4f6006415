/*
 * Room row linking a releaseId to a relatedReleaseId, with referenceId generated by Room when it
 * is left at 0.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "related_releases",
)
data class RelatedReleaseEntity(
    @PrimaryKey(autoGenerate = true) val referenceId: Long = 0,

    val releaseId: String,
    val relatedReleaseId: String,
)
