package errors

/** The error a screen shows: a connection problem, or anything else. */
enum class ViewError {
    GENERIC,
    NETWORK_FAILURE,
}
