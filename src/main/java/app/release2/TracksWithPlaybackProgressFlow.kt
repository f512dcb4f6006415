/*
 * Forwards the download DAO's tracks-with-playback-progress flow for one series and user into the
 * collector. Unlike the loaders here, it does not short-circuit a null userId and passes it
 * straight to the DAO.
 */
package app.release2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class TracksWithPlaybackProgressFlow constructor(collector: FlowCollector<List<Episode?>?>, userId: String?, private val localSource: ReleaseLocalDataSource, val seriesId: String) {
    private val collector: FlowCollector<List<Episode?>?>
    private val userId: String?
    suspend operator fun invoke() {
        return collector.emitAll(
            localSource.downloadDao.loadTracksWithPlaybackProgress(userId = userId, seriesId = seriesId)
        )
    }

    init {
        this.collector = collector
        this.userId = userId
    }
}
