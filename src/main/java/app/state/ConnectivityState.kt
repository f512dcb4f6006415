package app.state

/**
 * The device's network connection as the connectivity dispatcher reports it.
 */
class ConnectivityState {
    enum class Status {
        /** A network that reaches the internet. */
        CONNECTED_ACTIVE,

        /** A network without internet access. */
        CONNECTED_INACTIVE,

        /** No network. */
        NO_CONNECTION,
    }
}
