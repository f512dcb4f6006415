/*
 * Room row in release_external_id holding one external id for each release and id type.
 */
package app.data

import androidx.room.Entity

@Entity(tableName = "release_external_id", primaryKeys = ["releaseId", "releaseExternalIdType"])
data class ReleaseExternalIdEntity(
    val releaseId: String,
    val releaseExternalId: String,
    val releaseExternalIdType: String
)
