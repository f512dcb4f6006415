/*
 * Adapts a flow of connectivity statuses into ConnectionStatus values by wrapping each downstream
 * collector; nothing runs until collect is called, and every collection starts its own upstream
 * collection.
 */
package app.network

import app.model.ConnectionStatus
import app.state.ConnectivityState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkStateFlow(
    private val upstream: Flow<ConnectivityState.Status>,
    private val transform: (ConnectivityState.Status) -> ConnectionStatus,
) : Flow<ConnectionStatus> {
    private class NetworkStateCollector constructor(
        private val collector: FlowCollector<ConnectionStatus>,
        private val transform: (ConnectivityState.Status) -> ConnectionStatus,
    ) : FlowCollector<ConnectivityState.Status> {
        override suspend fun emit(value: ConnectivityState.Status) {
            // Emission suspends until the downstream collector returns, so the downstream
            // collector sets the pace of the upstream.
            collector.emit(transform(value))
        }
    }

    override suspend fun collect(collector: FlowCollector<ConnectionStatus>) {
        upstream.collect(NetworkStateCollector(collector, transform))
    }

}
