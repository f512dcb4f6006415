/*
 * Streams a user's wishlist releases into the collector from the local SyncApi, emitting a
 * caller-chosen fallback when there is no user or no flow.
 */
package app.release2

import app.data.dao.SyncApi
import app.data.ReleaseEntity as Episode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class WishlistReleasesLoader(collector: FlowCollector<List<Episode?>?>, userId: String?, emptyValue: List<Episode?>?, localSource: SyncApi) {
    private val collector: FlowCollector<List<Episode?>?>
    private val emptyValue: List<Episode?>?
    private val localSource: SyncApi
    private val userId: String?
    suspend operator fun invoke() {
        // The call suspends until the selected flow finishes delivering its lists.
        collector.emitAll(
            when {
                userId == null -> {
                    flowOf(emptyValue)
                }

                else -> {
                    // The cast is to a nullable Flow, and if the result is null the elvis emits
                    // emptyValue once, the same output as a null userId.
                    @Suppress("UNCHECKED_CAST") (localSource.getWishlistReleases(userId = userId) as Flow<List<Episode?>?>?) ?: flowOf(emptyValue)
                }
            }
        )
    }

    init {
        this.collector = collector
        this.userId = userId
        this.emptyValue = emptyValue
        this.localSource = localSource
    }
}
