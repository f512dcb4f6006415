package app.network

import app.mapping.ConnectionStatusMapper
import app.model.ConnectionStatus
import app.state.ConnectivityDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * The network as the app sees it: whether the active network is metered, and the connection
 * status as it changes.
 */
class ConnectivityController(
    val stateResolver: MeteredNetworkChecker,
    val dispatcher: ConnectivityDispatcher,
) {
    fun connectionStatus(): Flow<ConnectionStatus> =
        NetworkStateFlow(dispatcher.connectionStatus(), ConnectionStatusMapper)
}
