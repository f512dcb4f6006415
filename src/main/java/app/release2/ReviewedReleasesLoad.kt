package app.release2

import app.data.dao.SyncApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class ReviewedReleasesLoad(
    private val fallback: List<Release>?,
    private val downloadDao: SyncApi
) : suspend (
    FlowCollector<List<Release>?>,
    String?
) -> Unit {

    /**
     * Without a user, the fallback is emitted once. With a user, every value from getFolderCount
     * is forwarded until that flow ends.
     */
    override suspend fun invoke(
        flowCollector: FlowCollector<List<Release>?>,
        userId: String?
    ) = flowCollector.emitAll(
        userId
            ?.let(downloadDao::getFolderCount)
            ?: flowOf(fallback)
    )
}
