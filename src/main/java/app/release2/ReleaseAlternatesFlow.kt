/*
 * Implements Flow directly. Collecting it collects the upstream list flow through a collector that
 * transforms each list and emits the result downstream, so nothing runs until collection starts.
 */
package app.release2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.ReleaseAlternate

/**
 * Flow that maps each list emitted by the upstream flow using the provided transform.
 */
class ReleaseAlternatesFlow(
    private val userContext: Flow<List<*>>,
    private val delegate: (List<*>) -> List<ReleaseAlternate>
) : Flow<List<ReleaseAlternate>> {

    override suspend fun collect(collector: FlowCollector<List<ReleaseAlternate>>) {
        userContext.collect(
            ReleaseAlternatesCollector(collector, delegate)
        )
    }

    class ReleaseAlternatesCollector(
        private val downstream: FlowCollector<List<ReleaseAlternate>>,
        private val delegate: (List<*>) -> List<ReleaseAlternate>
    ) : FlowCollector<List<*>> {

        /**
         * Lists go downstream in upstream order, and an exception from the transform ends the
         * collection.
         */
        override suspend fun emit(value: List<*>) {
            val latest = delegate(value)
            downstream.emit(latest)
        }
    }
}
