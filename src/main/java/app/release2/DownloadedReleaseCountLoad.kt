package app.release2

import app.data.dao.SyncApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class DownloadedReleaseCountLoad(
    private val fallback: DbQuery?,
    private val downloadDao: SyncApi
) : suspend (
    FlowCollector<DbQuery?>,
    String?
) -> Unit {

    /**
     * Without a user, the fallback is emitted once. With a user, every value from getDeletedTags
     * is forwarded until that flow ends.
     */
    override suspend fun invoke(
        flowCollector: FlowCollector<DbQuery?>,
        userId: String?
    ) = flowCollector.emitAll(
        userId
            ?.let(downloadDao::getDeletedTags)
            ?: flowOf(fallback)
    )
}
