package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "recent_release",
)
/**
 * Links a user to a release; the default 0 key makes Room generate one on insert.
 */
data class RecentReleaseEntity(
    @PrimaryKey(autoGenerate = true) val referenceId: Long = 0,

    val releaseId: String,
    val userId: String,
)
