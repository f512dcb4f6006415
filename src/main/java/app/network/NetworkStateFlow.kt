package app.network

import app.model.ConnectionStatus
import app.state.ConnectivityDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream state through transform as it arrives. Nothing is buffered or dropped, so
 * emissions match upstream one to one.
 */
internal class NetworkStateFlow(
    private val upstream: Flow<ConnectivityDispatcher.State>,
    private val transform: (ConnectivityDispatcher.State) -> ConnectionStatus,
) : Flow<ConnectionStatus> {
    private class NetworkStateCollector constructor(
        private val collector: FlowCollector<ConnectionStatus>,
        private val transform: (ConnectivityDispatcher.State) -> ConnectionStatus,
    ) : FlowCollector<ConnectivityDispatcher.State> {
        override suspend fun emit(value: ConnectivityDispatcher.State) {
            collector.emit(transform(value))
        }
    }

    override suspend fun collect(collector: FlowCollector<ConnectionStatus>) {
        upstream.collect(NetworkStateCollector(collector, transform))
    }

}
