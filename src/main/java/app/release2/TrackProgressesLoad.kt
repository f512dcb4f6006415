/*
 * Feeds a collector the track progress of a user for a fixed list of track ids; the observing flow
 * is built once at construction, and without a user the fallback is emitted once.
 */
package app.release2

import common.CombinedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest

class TrackProgressesLoad(
    private val fallback: List<TrackProgressEntity>?,
    private val releaseTrackIds: List<String>,
    downloadDao: ReleaseLocalDataSource
) : suspend (
    FlowCollector<List<TrackProgressEntity>?>,
    String?
) -> Unit {

    private val progressesFlow = with(downloadDao) {
        {
            // The result of the if-else, whichever branch ran, goes through mapLatest with
            // GroupTrackProgressesByReleaseIdMapper, which cancels an unfinished mapping when a
            // newer emission arrives.
            userId: String ->
            // More than 500 ids are observed in chunks of 500 and the flows combined
            if (releaseTrackIds.size > 500) {
                // For 1200 ids this makes chunks of 500, 500 and 200, so three observeProgress
                // flows go to CombinedFlow; exactly 500 ids still take the single-query branch.
                releaseTrackIds
                    .chunked(500)
                    .map { trackIds ->
                        trackProgressDao.observeProgress(
                            userId = userId,
                            trackIds = trackIds
                        )
                    }
                    .toList()
                    .toTypedArray()
                    .let(::CombinedFlow) as Flow<List<TrackProgressEntity>>
            } else {
                trackProgressDao.observeProgress(
                    userId = userId,
                    trackIds = releaseTrackIds
                )
            }.mapLatest(GroupTrackProgressesByReleaseIdMapper())
        }
    }

    override suspend fun invoke(
        flowCollector: FlowCollector<List<TrackProgressEntity>?>,
        userId: String?
    ) = flowCollector.emitAll(
        userId
            ?.let(progressesFlow)
            ?: flowOf(fallback)
    )
}
