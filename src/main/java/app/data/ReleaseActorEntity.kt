package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity to track the relationship between a release and an [ActorEntity],
 * along with the actor's [role] in that release.
 */
@Entity(
    tableName = "release_actors",
)
/**
 * Nothing makes a release and actor pair unique, so one actor can appear in the same release under
 * several roles.
 */
data class ReleaseActorEntity(
    @PrimaryKey(autoGenerate = true) val referenceId: Long = 0,

    val releaseId: String,
    val actorId: String,
    val role: String,
)
