package store

/**
 * The credential loader an ApiClientConfiguration hands to the auth repositories.
 */
typealias Store = gateway.AuthLoader

/**
 * The credential cache an ApiClientConfiguration may supply instead of a fresh QueryHolder.
 */
typealias CacheStore = gateway.QueryAccessor

/**
 * One read of the session store's preferences (the DataStore snapshot PrefsSessionStore2 maps).
 */
typealias PreferenceSnapshot = androidx.datastore.preferences.core.Preferences
