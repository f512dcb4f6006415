package app.release2

import app.data.ReleaseEntity as Release
import app.data.dao.SyncApi
import kotlinx.coroutines.flow.Flow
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
     * Without a user, the fallback is emitted once. With a user, every value from getReviewedReleases
     * is forwarded until that flow ends.
     */
    override suspend fun invoke(
        flowCollector: FlowCollector<List<Release>?>,
        userId: String?
    ) = flowCollector.emitAll(
        userId
            ?.let { @Suppress("UNCHECKED_CAST") (downloadDao.getReviewedReleases(it) as Flow<List<Release>?>) }
            ?: flowOf(fallback)
    )
}
