package stream

import app.model.SignedStream
import result.Result

/**
 * Loads a track's signed stream for the given user (the stream a download fetches), checking its
 * MIME type first when [verify] is set.
 */
interface StreamRepositoryContract {
    suspend fun load(verify: Boolean, userId: String, experienceId: String): Result<SignedStream>
}
