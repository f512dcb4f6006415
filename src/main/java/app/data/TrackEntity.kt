package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "tracks",
)
/**
 * Unlike the link tables, referenceId has no default, so callers must pass 0 to get a generated
 * key.
 */
data class TrackEntity(
    @PrimaryKey(autoGenerate = true) val referenceId: Long,

    val releaseId: String,
    val trackId: String,

    val duration: Int,
    val title: String,
)
