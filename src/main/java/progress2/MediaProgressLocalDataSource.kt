/*
 * Reads and writes media progress through one media progress dao. Lookups return null at once for
 * a null release id; otherwise they pass two dao results for the release to the mapper, which
 * yields the bundle. Writes either save one local reader entity after checking its position
 * fields, or save a list of remote dtos for a user inside a single database transaction.
 */
package progress2

import androidx.room.withTransaction
import app.data.MediaProgressEntity
import logging.logError
import app.mapping.ContentMappers
import no.rensavo.data.common.db.BeatDatabase
import no.rensavo.data.common.model.dto.ProgressDto
import playback2.LatestPlaybackProgressBundle
import app.release2.ReleaseUtils

@Suppress("TooManyFunctions")
class MediaProgressLocalDataSource(
    private val mapper: ReleaseUtils,
    private val database: BeatDatabase,
) {
    /**
     * Taken from the database once at construction and used by every method below.
     */
    internal val dao = database.mediaProgressDao()

    suspend fun getLatestReleasePlaybackProgress(
        releaseId: String?,
        userId: String,
    ): LatestPlaybackProgressBundle? {
        if (releaseId == null) return null
        // Both dao results, keyed by release and user, go to pickLatestRelease, whose answer is
        // returned unchanged.
        return mapper.pickLatestRelease(
            dao.deleteLocalProgress(releaseId, userId),
            dao.deleteProgressForRelease(releaseId, userId),
        )
    }

    /**
     * Same as the overload above, except that both dao calls are keyed by the release id alone.
     */
    suspend fun getLatestReleasePlaybackProgress(
        releaseId: String?,
    ): LatestPlaybackProgressBundle? {
        if (releaseId == null) return null
        return mapper.pickLatestRelease(
            dao.insertMediaProgress(releaseId),
            dao.insertMediaProgressBatch(releaseId),
        )
    }

    /**
     * Yields null rather than false when releaseId is null; otherwise it yields the dao's answer
     * for that release and user.
     */
    suspend fun isLocalProgressExists(releaseId: String?, userId: String): Boolean? =
        releaseId?.let { dao.updateProgressState(it, userId) }

    suspend fun persistLocalReaderProgress(subEntity: MediaProgressEntity) {
        subEntity.also {
            val (ratio, selector) = it.localPositionRatio to it.localPositionSelector
            // The entity is written only when both fields are set; otherwise it is dropped with an
            // error log and nothing is thrown.
            if (ratio != null && selector != null) {
                dao.updateMediaProgressTimestamps(it)
            } else {
                logError { "Reader progress saving is failed: positionRatio and positionSelector can't be null " }
            }
        }
    }

    suspend fun persistRemoteMediaProgresses(
        userId: String?,
        dto: List<ProgressDto>,
    ) {
        if (userId == null) {
            logError { "Progress save failed: userId is null" }
        } else {
            // Each dto is mapped with userId and saved in list order within one transaction, so an
            // exception from any save rolls back the earlier saves.
            database.withTransaction {
                dto.forEach {
                    dao.saveProgressWithSync(
                        ContentMappers.PROGRESS_TO_ENTITY.transform(it, userId),
                    )
                }
            }
        }
    }
}
