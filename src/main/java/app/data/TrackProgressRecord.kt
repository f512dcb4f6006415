/*
 * Query result rather than a table: a TrackEntity's columns plus a nullable local and a nullable
 * remote position, ratio and change time.
 */
package app.data

import androidx.room.Embedded
import java.time.OffsetDateTime

data class TrackProgressRecord (

    @Embedded
    val track: TrackEntity,

    val localPosition: Int?,
    val localPositionRatio: Float?,
    val localPositionChangedAt: OffsetDateTime?,

    val remotePosition: Int?,
    val remotePositionRatio: Float?,
    val remotePositionChangedAt: OffsetDateTime?,
)
