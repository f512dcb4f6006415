/*
 * Emits a release's observed prices, or emits the given fallback once when there is no profile or
 * the DAO returns no flow.
 */
package app.release2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

fun loadPrices(
    nullCurrentProfileId: String?,
    emptyMap: Any,
    localDataSource: ReleaseLocalDataSource,
    releaseId: String
):Flow<Any> = flow {

    val flow = if (nullCurrentProfileId == null) {
        flowOf(emptyMap)
    } else {
        localDataSource.priceDao.observeReleasePrices(releaseId) ?: flowOf(emptyMap)
    }
    emitAll(flow)
}
