/*
 * Room row keeping one trackId and context string per userId, because userId is the primary key.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "stream_contexts",
)
data class StreamContextEntity(
    @PrimaryKey val userId: String,
    val trackId: String,

    val context: String,
)
