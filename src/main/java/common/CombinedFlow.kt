package common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * One query's results when its ids go in chunks (of 500), each chunk a flow of its own: emits once
 * every flow has emitted, and again on each change, the lists joined in array order.
 */
class CombinedFlow(private val flows: Array<out Flow<*>>) : Flow<List<Any?>> {
    override suspend fun collect(collector: FlowCollector<List<Any?>>) {
        combine(*flows) { lists -> lists.flatMap { (it as List<*>?).orEmpty() } }.collect(collector)
    }
}
