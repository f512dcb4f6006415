package searchdao

import app.data.dao.SyncApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import no.rensavo.data.common.db.BeatDatabase

/**
 * What the stored library says about the releases a search found: which of them the signed-in user
 * has finished.
 */
class SearchDao(db: BeatDatabase) {

    private val releaseDao: SyncApi = db.releaseDao()

    /** The ids among releaseIds that the user has finished; none for a guest. */
    @Suppress("UNCHECKED_CAST")
    fun observeFinished(releaseIds: List<String>, userIdFlow: Flow<String?>): Flow<List<String>> =
        userIdFlow.flatMapLatest { userId ->
            if (userId == null || releaseIds.isEmpty()) {
                flowOf(emptyList())
            } else {
                releaseDao.getFinishedReleaseIds(userId, releaseIds) as Flow<List<String>>
            }
        }
}
