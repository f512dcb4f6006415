package app.user.profile

import app.model.FeatureToggle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the stored profiles feature of [userId], or null when there is none.
 * @param userId Current viewable user.
 */
internal class LoadProfilesFlatMapContinuation(
    private val collector: FlowCollector<FeatureToggle.UserProfiles?>,
    private val userId: String,
    private val dataSource: UserLocalDataSource,
) {
  suspend operator fun invoke() {
    // loadProfiles returns a flow, which is collected only when emitAll collects the wrapper
    // below.
    val profiles = dataSource.userDao.observeFeature(userId, "profiles")
    // Maps each stored entity while it is collected.
    collector.emitAll(object : Flow<FeatureToggle.UserProfiles?> {
      override suspend fun collect(collector: FlowCollector<FeatureToggle.UserProfiles?>) {
        // Each collection of the wrapper collects profiles again, mapping every stored entity as
        // it arrives.
        profiles.collect(ProfileMappingCollector(collector))
      }
    })
  }
}
