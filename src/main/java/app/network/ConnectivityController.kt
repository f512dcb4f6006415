package app.network

import app.state.ConnectivityDispatcher
import app.tracking.BeatEventTracker

/**
 * Only keeps the resolver and dispatcher as private constructor properties.
 */
class ConnectivityController(
    private val connectivityStateResolver: MeteredNetworkChecker,
    private val connectivityDispatcher: ConnectivityDispatcher,
) : BeatEventTracker
