package app.release2

import app.data.dao.SyncApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlin.Int as DbQuery

class DownloadedReleaseCountLoad(
    private val fallback: DbQuery?,
    private val downloadDao: SyncApi
) : suspend (
    FlowCollector<DbQuery?>,
    String?
) -> Unit {

    /**
     * Without a user, the fallback is emitted once. With a user, every value from getDownloadedReleaseCount
     * is forwarded until that flow ends.
     */
    override suspend fun invoke(
        flowCollector: FlowCollector<DbQuery?>,
        userId: String?
    ) = flowCollector.emitAll(
        userId
            ?.let { @Suppress("UNCHECKED_CAST") (downloadDao.getDownloadedReleaseCount(it) as Flow<DbQuery?>) }
            ?: flowOf(fallback)
    )
}
