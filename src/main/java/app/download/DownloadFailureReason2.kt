package app.download

/**
 * Why the downloader gave up on an item; ErrorTypeMapper turns it into the app's DownloadFailureReason.
 */
enum class DownloadFailureReason2 {
    CONTENT_UNAVAILABLE,
    CRYPTO_FAILURE,
    FILE_IO_FAILURE,
    NETWORK_FAILURE,
    SERVER_RESPONSE_FAILURE,
    UNAUTHORIZED,
    UNKNOWN
}
