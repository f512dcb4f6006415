/*
 * Builds a SeriesBundle flow for one release from a series entity that arrives as the previous
 * result. Without a series it emits one null. Otherwise it combines the series releases of the
 * release, the mapped images, the mapped actors and the user's finished release ids, and passes
 * each combination to SeriesBundleBuilder.
 */
package app.series2

import app.data.SeriesEntity
import app.data.ImageEntity
import app.data.ReleaseActorRecord
import app.data.ReleaseEntity
import app.model.SeriesBundle
import flow.FlowUtils
import app.model.EntityType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

class LoadSeriesBundleLambda(
    private val repository: SeriesRepository,
    private val releaseId: String,
    private val userFlow: Flow<String?>,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, previousResult: Any?) {
        val series = previousResult as SeriesEntity?
        val flow = if (series == null) {
            flowOf(null)
        } else {
            // combine waits until each of the four flows has emitted once, then rebuilds the
            // bundle whenever any of them emits again, so a source that never emits holds back the
            // whole bundle.
            combine(
                repository.localDataSource.releaseDao.getSeriesReleasesOfRelease(releaseId) as Flow<List<ReleaseEntity>>,
                FlowUtils.mapFlow(
                    repository.localDataSource.seriesLinkDao.getSeriesImages(
                        releaseId,
                        EntityType.RELEASE
                    ) as Flow<List<ImageEntity>>, ReleaseLinkDtoMapper()
                ),
                FlowUtils.mapFlow(
                    repository.localDataSource.artistDao.observeSeriesActors(
                        releaseId
                    ) as Flow<List<ReleaseActorRecord>>, ArtistDtoMapper()
                ),
                FlowUtils.transformFlow(
                    userFlow,
                    LoadFinishedReleasesLambda(emptyList<Any?>(), repository.localDataSource, releaseId)
                ),
                SeriesBundleBuilder(series, null) as suspend (Any?, Any?, Any?, Any?) -> SeriesBundle,
            )
        }
        FlowUtils.emitAll(flow, collector)
    }
}
