/*
 * Query result pairing an actorId with a release whose ReleaseEntity columns are embedded flat in
 * the same row.
 */
package app.data

import androidx.room.Embedded

data class ActorTopReleaseRecord(
    val actorId: String,

    @Embedded
    val release: ReleaseEntity
)
