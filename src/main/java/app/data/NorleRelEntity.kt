package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows are keyed by norleRelId; referenceId is a plain column, not generated.
 */
@Entity(tableName = "banner_group")
data class NorleRelEntity (
    val referenceId: Long,
    @PrimaryKey
    val norleRelId: String,
    val name: String
)
