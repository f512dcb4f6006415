package app.model

/**
 * Why a download item failed.
 */
enum class DownloadFailureReason {
    CONTENT_UNAVAILABLE,
    CRYPTO_FAILURE,
    FILE_IO_FAILURE,
    NETWORK_FAILURE,
    SERVER_RESPONSE_FAILURE,
    UNAUTHORIZED,
    UNKNOWN
}
