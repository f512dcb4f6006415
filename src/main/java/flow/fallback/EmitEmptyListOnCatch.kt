/*
 * Handles an upstream failure by logging the throwable, then emitting one empty list to that same
 * collector.
 */
package flow.fallback

import logging.logError
import kotlinx.coroutines.flow.FlowCollector

class EmitEmptyListOnCatch {

    suspend operator fun <T> invoke(
        collector: FlowCollector<List<T>>,
        throwable: Throwable
    ) {
        logError(collector, throwable) {
            "Upstream flow was interrupted. Emitting empty list downstream."
        }
        collector.emit(emptyList())
    }
}
