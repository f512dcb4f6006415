/*
 * Emits the recent releases for a non-null didFinish into the collector. The download DAO's
 * recent-release load for that key goes through the f.d0_2 calls with a RecentReleasesTransform
 * and an OrderedRecentReleasesTransform built on the same repository.
 */
package app.release2

import app.model.Series
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import recent.RecentReleasesTransform

internal class OrderedRecentReleasesFlow(private val collector: FlowCollector<List<Series?>?>, private val didFinish: String?, private val localSource: BeatReleaseRepository) {
    suspend operator fun invoke() {
        return collector.emitAll(
                when {
                    didFinish != null -> {
                        val recentReleases = localSource.recentReleases
                        f.d0_2.x(
                                f.d0_2.i(f.d0_2.p(recentReleases.downloadDao.loadRecentReleases(didFinish), RecentReleasesTransform(2, null))),
                                OrderedRecentReleasesTransform(null, localSource)
                        )
                    }

                    else -> {
                        // When didFinish is null, an empty list is emitted rather than null, so
                        // collectors get a non-null list.
                        flowOf(emptyList())
                    }
                }
        )
    }
}
