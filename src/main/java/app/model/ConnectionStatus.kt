package app.model

/**
 * Network state as the app sees it.
 */
enum class ConnectionStatus {
    CONNECTED_ACTIVE,
    CONNECTED_INACTIVE,
    NO_CONNECTION
}
