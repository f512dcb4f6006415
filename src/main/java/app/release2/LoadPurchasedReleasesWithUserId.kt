/*
 * Streams the user's purchased releases from the DAO into the collector; a null user id yields one
 * emission of the default value and then completion.
 */
package app.release2

import app.data.dao.SyncApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Without a user id the default value is emitted instead.
@JvmSuppressWildcards
internal suspend fun loadPurchasedReleasesWithUserId(dao: SyncApi, collector: FlowCollector<Any?>, userId: String?, defaultValue: Any?): Unit {
    var compositeFlow: Flow<Any?>
    compositeFlow = (userId?.let { user ->
        dao.getPurchasedReleases(user)

    } ?: flowOf(defaultValue))
    // Returns only after the chosen flow completes.
    collector.emitAll(compositeFlow)
    return
}
