package reader

/** Where a reader publication is read from. */
enum class SourceType {
    ONLINE,
    LOCAL_UNENCRYPTED,
    LOCAL_ENCRYPTED
}
