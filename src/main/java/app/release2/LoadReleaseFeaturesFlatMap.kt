/*
 * Flat-map step that turns each upstream key into the local DAO's observed feature stream for one
 * release, forwarding every emission.
 */
package app.release2

import flow.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

internal class LoadReleaseFeaturesFlatMap(
    private val dataSource: ReleaseLocalDataSource,
    private val releaseId: String,
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // A value that is not a String throws ClassCastException.
        val key = value as String
        val flow = dataSource.featureDao.observeReleaseFeature(key, releaseId)
        FlowUtils.emitAll<Any?>(flow, collector)
    }
}
