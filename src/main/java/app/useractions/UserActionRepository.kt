package app.useractions

import app.data.UserActionEntity
import app.data.dao.CollectionDao
import app.model.ChangeId

/**
 * The user's pending changes as the synchronizer reads them: the stored actions, oldest first, and
 * the change id the server last reported, kept by the local data source.
 */
class UserActionRepository(
    private val localDataSource: UserActionsLocalDataSource,
    val dao: CollectionDao,
) {

    /** The user's actions not yet uploaded, in the order they were made. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getActions(userId: String): List<UserActionEntity> = dao.findRelease(userId) as List<UserActionEntity>

    /** Keeps the newest change id; a null one is logged and the stored one stays. */
    suspend fun saveChangeId(userId: String, changeId: ChangeId?) = localDataSource.saveBaseChangeId(userId, changeId)
}
