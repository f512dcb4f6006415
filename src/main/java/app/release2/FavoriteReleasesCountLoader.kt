/*
 * Streams a user's favorite-release count into a supplied collector, choosing the source once per
 * call from whether a user id was given.
 */
package app.release2

import app.data.dao.SyncApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class FavoriteReleasesCountLoader(collector: FlowCollector<Int?>, userId: String?, emptyValue: Int?, localSource: SyncApi) {
    private val collector: FlowCollector<Int?>
    private val emptyValue: Int?
    private val localSource: SyncApi
    private val userId: String?
    suspend operator fun invoke() {
        // This call suspends until the chosen flow completes; if the SyncApi flow never completes,
        // it keeps running until its coroutine is cancelled.
        return collector.emitAll(
            when {
                // A null userId emits the caller's emptyValue once and never touches localSource.
                userId == null -> {
                    flowOf(emptyValue)
                }

                else -> {
                    @Suppress("UNCHECKED_CAST") (localSource.getFavoriteReleaseCount(userId = userId) as Flow<Int?>)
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
