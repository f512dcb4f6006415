package squircle

import app.network.ConnectivityController

/**
 * The connection state source that RootViewModel reads at cold start.
 */
class SquircleSource(val connection: ConnectivityController)
