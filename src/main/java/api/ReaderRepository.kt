package api

import app.model.ReaderItemConfig
import app.model.ReaderMode
import result.Result

/** Builds what the reader opens for a release: its engine item, saved progress and decryptor. */
interface ReaderRepository {
    suspend fun prepareReaderItemConfig(userId: String?, releaseId: String, mode: ReaderMode): Result<ReaderItemConfig>
}
