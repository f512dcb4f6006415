/*
 * Picks the flow of finished release ids for one release and for the user id that arrives as the
 * previous result, then hands it to FlowUtils.emitAll; LoadSeriesBundleLambda runs it over its
 * user flow through FlowUtils.transformFlow, with an empty list as the default.
 */
package app.series2

import flow.FlowUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

class LoadFinishedReleasesLambda(
    private val defaultValue: Any?,
    private val localDataSource: SeriesLocalDataSource,
    private val releaseId: String,
) : suspend (FlowCollector<Any?>, String?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, previousResult: String?) {
        val userId = previousResult as String?
        // Without a user, or without a stored flow, the default value is emitted
        val flow = if (userId == null) {
            flowOf(defaultValue)
        } else {
            localDataSource.releaseDao.getFinishedReleaseIdsInSeries(
                releaseId,
                userId
            ) ?: flowOf(defaultValue)
        }
        FlowUtils.emitAll(flow, collector)
    }
}
