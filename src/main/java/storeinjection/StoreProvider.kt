package storeinjection

/** The download store's provider as the download manager's factory takes it (any provider; its value is cast on use). */
typealias StoreProvider = javax.inject.Provider<*>
