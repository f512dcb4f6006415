/*
 * Query result giving an actor's role in a release, with the actor's ActorEntity columns embedded
 * flat.
 */
package app.data

import androidx.room.Embedded

data class ReleaseActorRecord(
    val releaseId: String,
    val role: String,
    @Embedded
    val actor: ActorEntity
)
