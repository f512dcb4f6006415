/*
 * Flat-map step that turns each upstream key into the local DAO's stream of features for one
 * release, limited to the given feature ids, forwarding every emission.
 */
package app.release2

import flow.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

internal class LoadReleaseFeaturesListFlatMap(
    private val dataSource: ReleaseLocalDataSource,
    private val releaseId: String,
    private val featureIds: List<String>,
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // A value that is not a String throws ClassCastException.
        val key = value as String
        val flow = dataSource.featureDao.observeFeaturesByType(
            key,
            releaseId,
            featureIds,
        )
        FlowUtils.emitAll<Any?>(flow, collector)
    }
}
