package reader

import kotlinx.coroutines.flow.Flow
import update.ProgressUpdate

/** Publishes the reader's progress updates, the latest first to a new collector. */
interface ProgressSource {
    fun flow(): Flow<ProgressUpdate>
}
