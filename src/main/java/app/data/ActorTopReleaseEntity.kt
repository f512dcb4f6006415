/*
 * Room row linking an actorId to a releaseId, keyed by a referenceId that Room generates when it
 * is left at its default 0.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "actor_top_release",
)
data class ActorTopReleaseEntity(
    @PrimaryKey(autoGenerate = true) val referenceId: Long = 0,

    val releaseId: String,
    val actorId: String,
)
