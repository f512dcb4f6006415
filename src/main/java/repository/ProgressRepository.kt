package repository

import app.content.Progress
import result.Result

/** Sends a playback or reading progress to the backend; the answer is the progress as the backend keeps it. */
interface ProgressRepository {
    suspend fun reportProgress(progress: Progress): Result<Progress>?
}
