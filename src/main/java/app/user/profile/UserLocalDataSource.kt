/*
 * Streams feature toggles for the current user from the local database. The DAO is obtained once
 * at construction and is shared with persistUserFeatures. Each new user id restarts the lookup,
 * and a null id yields null.
 */
package app.user.profile

import app.mapping.ContentMappers
import app.model.FeatureToggle
import app.session2.UserIdFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import no.rensavo.data.common.db.BeatDatabase

class UserLocalDataSource(
    val db: BeatDatabase,
) {

    val userDao = db.userFeatureDao()

    /**
     * flatMapLatest cancels the previous user's observation when a new id arrives, so the old
     * user's toggles stop being emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    fun <T : FeatureToggle> fetchPurchasedRelease(feature: String, userIdFlow: UserIdFlow): Flow<T?> = userIdFlow.flatMapLatest { userId ->
        // The feature name decides the toggle's type, so the cast holds for the caller's T.
        if (userId == null) flowOf(null) else userDao.observeFeature(userId, feature).map { it?.let(ContentMappers.featureToggleMapper::map) as T? }
    }
}
