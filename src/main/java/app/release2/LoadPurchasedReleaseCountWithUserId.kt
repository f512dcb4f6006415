/*
 * Sends the DAO's purchased release count flow for a user into the collector, or a single emission
 * of the default value when the user id is null.
 */
package app.release2

import app.data.dao.SyncApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Without a user id the default value is emitted instead.
@JvmSuppressWildcards
internal suspend fun loadPurchasedReleaseCountWithUserId(dao: SyncApi, collector: FlowCollector<Any?>, userId: String?, defaultValue: Any?): Unit {
    var compositeFlow: Flow<Any?>
    compositeFlow = (userId?.let { user ->
        dao.getPurchasedReleaseCount(user)

    } ?: flowOf(defaultValue))
    // emitAll suspends for as long as the chosen flow keeps emitting.
    collector.emitAll(compositeFlow)
    return
}
