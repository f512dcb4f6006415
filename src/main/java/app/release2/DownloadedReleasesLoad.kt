/*
 * Feeds a collector the downloaded releases of a user and can be called as a suspend function of a
 * collector and a user id.
 */
package app.release2

import app.data.ReleaseEntity as Release
import app.data.dao.SyncApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class DownloadedReleasesLoad(
    private val fallback: List<Release>?,
    private val downloadDao: SyncApi
) : suspend (
    FlowCollector<List<Release>?>,
    String?
) -> Unit {

    /**
     * A null user id yields one fallback emission; otherwise each list from getDownloadedReleases
     * is forwarded until that flow completes.
     */
    override suspend fun invoke(
        flowCollector: FlowCollector<List<Release>?>,
        userId: String?
    ) = flowCollector.emitAll(
        userId
            ?.let { @Suppress("UNCHECKED_CAST") (downloadDao.getDownloadedReleases(it) as Flow<List<Release>?>) }
            ?: flowOf(fallback)
    )
}
