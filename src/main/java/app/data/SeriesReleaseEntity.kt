package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "series_releases",
)
/**
 * Links a series to a release; the default 0 key is replaced by a generated one.
 */
data class SeriesReleaseEntity(
    @PrimaryKey(autoGenerate = true) val referenceId: Long = 0,

    val seriesId: String,
    val releaseId: String,
)
