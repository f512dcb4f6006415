/*
 * Room row in release_alternate tying a source release to an alternate release of a given type;
 * the key allows one row per alternate and source pair.
 */
package app.data

import androidx.room.Entity

@Entity(
    tableName = "release_alternate",
    primaryKeys = ["alternateReleaseId", "sourceReleaseId"],
)
data class ReleaseAlternateEntity(
    val alternateReleaseId: String,
    val type: String,
    val sourceReleaseId: String,
)
