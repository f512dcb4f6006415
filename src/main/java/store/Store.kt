package store

/**
 * The credential loader an ApiClientConfiguration hands to the auth repositories.
 */
typealias Store = gateway.AuthLoader

/**
 * The credential cache an ApiClientConfiguration may supply instead of a fresh QueryHolder.
 */
typealias CacheStore = gateway.QueryAccessor
