/*
 * Streams recommended release bundles for a user by observing a settings entry and mapping each
 * emitted value; a null user id emits the default list once.
 */
package app.release2

import app.model.ReleaseBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Without a user id the default value is emitted instead.
@JvmSuppressWildcards
internal suspend fun loadRecommendedReleasesWithUserId(repository: ReleaseRepositoryImpl, collector: FlowCollector<List<ReleaseBundle>>, userId: String?, defaultValue: List<ReleaseBundle>): Unit {
    var compositeFlow: Flow<List<ReleaseBundle>>
    // For user "u1" the observed key is "recommended_releases_u1".
    compositeFlow = (userId?.let { user ->
        RecommendedReleasesFlow((repository.localDataSource.settings.observe(arrayOf("recommended_releases", user).joinToString("_"))))
    } ?: flowOf(defaultValue))
    collector.emitAll(compositeFlow)
    return
}
