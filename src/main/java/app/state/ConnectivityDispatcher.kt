/*
 * Turns the system's default-network callbacks into a flow of connection status. Each collection
 * registers its own callback and unregisters it when the collector stops. The first value is a
 * snapshot of the active network. distinctUntilChanged drops repeats, so a snapshot followed by a
 * callback with the same status yields only one value.
 */
package app.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Reports the default network's connection status: the current one on collection, then each
 * change that the system's network callbacks announce.
 */
class ConnectivityDispatcher(context: Context) {

    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

    fun connectionStatus(): Flow<ConnectivityState.Status> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                trySend(statusOf(capabilities))
            }

            override fun onLost(network: Network) {
                trySend(ConnectivityState.Status.NO_CONNECTION)
            }
        }
        // Sent before registering, so collectors get a status even if no callback ever fires.
        trySend(currentStatus())
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    private fun currentStatus(): ConnectivityState.Status {
        // Having no active network and having no capabilities for it both count as NO_CONNECTION.
        val network = connectivityManager.activeNetwork ?: return ConnectivityState.Status.NO_CONNECTION
        val capabilities = connectivityManager.getNetworkCapabilities(network)
            ?: return ConnectivityState.Status.NO_CONNECTION
        return statusOf(capabilities)
    }

    /**
     * Only NET_CAPABILITY_INTERNET decides between the two connected states; no other capability
     * is checked.
     */
    private fun statusOf(capabilities: NetworkCapabilities) =
        if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            ConnectivityState.Status.CONNECTED_ACTIVE
        } else {
            ConnectivityState.Status.CONNECTED_INACTIVE
        }
}
