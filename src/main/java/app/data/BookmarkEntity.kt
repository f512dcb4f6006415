/*
 * Room row for table bookmark, keyed by a supplied id string; it names its target by entityType
 * plus entityId, with optional position fields.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime

@Entity(tableName = "bookmark")
data class BookmarkEntity(
    @PrimaryKey
    val id: String,

    val entityType: String,
    val entityId: String,

    val note: String?,
    val added: OffsetDateTime?,

    val positionType: String?,
    val position: Int?,
    val readerPositionSelector: String?,
    val readerPositionRatio: Float?
)
