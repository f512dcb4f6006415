package clientrepo

import app.content.Progress
import app.remote.RemoteProgressClient
import app.resolver.ProgressResolver
import app.storage.StorageGateway
import progresslog.ProgressLogger
import progress.model.Progress as StoredProgress

/**
 * The progress sync client's local store: one row per user, entity and type, replaced by each
 * later progress.
 */
class ProgressSyncRepository(
    private val progressDao: StorageGateway,
    val progressResolver: ProgressResolver,
    val remoteProgressClient: RemoteProgressClient,
) : ProgressLogger {

    /**
     * Saves [progress] as the user's latest for its entity. A stored row keeps its server id when
     * the new progress brings none.
     */
    override fun logProgress(progress: Progress, userId: String) {
        val stored = progressDao.create(progress.entityId, progress.entityType, userId)
        progressDao.save(
            StoredProgress(
                progressId = progress.id ?: stored?.progressId,
                entityType = progress.entityType,
                entityIdentifier = progress.entityId,
                userId = userId,
                dateChanged = progress.dateChanged,
                positionSelector = progress.positionSelector,
                stopPosition = progress.stopPosition,
                positionType = progress.positionType,
                positionRatio = progress.positionRatio,
            )
        )
    }
}
