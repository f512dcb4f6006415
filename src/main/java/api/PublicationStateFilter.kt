/*
 * Forwards to upstream only values whose LoadState tag releaseId equals title; values must be
 * LoadState or null, or the cast throws.
 */
package api

import app.model.LoadState
import kotlinx.coroutines.flow.FlowCollector

internal class PublicationStateFilter<T>(
    private val upstream: FlowCollector<T>,
    private val title: String
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        val id = (value as LoadState?)?.tag?.releaseId
        if (id == title) upstream.emit(value)
    }

}
