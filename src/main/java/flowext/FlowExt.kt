package flowext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Emits every value of this flow into the given collector, in order, until the flow completes. */
suspend fun <T> Flow<T>.collectAll(collector: FlowCollector<T>) = collector.emitAll(this)
