/*
 * Room row in the actors table, keyed by actorId, with an optional sort name and biography text.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "actors",
)
data class ActorEntity(
    @PrimaryKey val actorId: String,
    val name: String,

    val sortName: String?,
    val bioSummary: String?,
    val bioContent: String?,
)
