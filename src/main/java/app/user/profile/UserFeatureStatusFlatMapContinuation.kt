/*
 * Streams the stored on/off state of one user's feature into a collector as booleans.
 */
package app.user.profile

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the stored status of [feature] for [userId].
 */
internal class UserFeatureStatusFlatMapContinuation(
    private val collector: FlowCollector<Boolean>,
    private val userId: String,
    private val dataSource: UserLocalDataSource,
    private val feature: String,
) {
  suspend operator fun invoke() {
    // A missing entity or a null enabled flag counts as false.
    collector.emitAll(dataSource.userDao.observeFeature(userId, feature).map { it?.enabled == true })
  }
}
