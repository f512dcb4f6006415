package app.playback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import no.rensavo.data.common.db.BeatDatabase

/** The local playback store (playback speeds per user) under the name the playback repository uses. */
typealias QueueRepository = PlaybackLocalDataSource

val PlaybackLocalDataSource.database: BeatDatabase
    get() = db

/**
 * The stored playback speed of the user, 1.0 while none is stored; without a user nothing can be
 * stored, so the speed is 1.0.
 */
fun PlaybackLocalDataSource.observePlaybackSpeed(userId: String?): Flow<Float> =
    if (userId == null) flowOf(1.0f) else flow { LoadPlaybackSpeedFlatMap(this@observePlaybackSpeed).invoke(this, userId) }

/** Stores the user's playback speed in place of the one stored before. */
suspend fun PlaybackLocalDataSource.savePlaybackSpeed(userId: String, speed: Float) =
    SetPlaybackSpeedLambda(this, userId, speed).invoke()
