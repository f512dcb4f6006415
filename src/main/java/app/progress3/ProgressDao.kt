package app.progress3

import progress.entity.ProgressEntity
import java.time.OffsetDateTime

/**
 * The dispatcher's progress rows, one per entity, entity type and user (the Kotlin form of
 * ProgressDao.java, which stays unbuilt). Position updates mark a row pending; setProgressId and
 * clearPending clear that mark.
 */
interface ProgressDao {
    /** The user's oldest pending row; null when there is none. */
    suspend fun queryPendingProgress(userId: String): ProgressEntity?

    suspend fun queryProgress(entityId: String, entityType: String, userId: String): ProgressEntity?

    suspend fun updatePosition(
        id: String,
        type: String,
        userId: String,
        selectorPosition: String,
        ratio: Float,
        positionType: String,
        dateChanged: OffsetDateTime,
    )

    suspend fun insertProgress(progress: ProgressEntity)

    suspend fun updateStopPosition(
        id: String,
        type: String,
        userId: String,
        stopPosition: Int,
        positionType: String,
        dateChanged: OffsetDateTime,
    )

    suspend fun setProgressId(id: String, type: String, userId: String, progressId: String)

    suspend fun clearPending(id: String, type: String, userId: String)
}
