/*
 * Forwards every value the feature DAO emits for one user and a fixed list of release ids into the
 * collector.
 */
package app.release2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ReleaseFeaturesFlatMap(
    private val releaseIds: List<String>,
    private val repository: ReleaseLocalDataSource
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, userId: String) {
        collector.emitAll(repository.featureDao.observeFeatureIds(userId, releaseIds))
    }
}
