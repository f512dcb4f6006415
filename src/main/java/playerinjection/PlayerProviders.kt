package playerinjection

/** The player module's providers as the playback handler's factory (app.di2.WorkerProvider, kind 1) takes them. */
typealias ContextProvider = javax.inject.Provider<*>

typealias HttpClientProvider = javax.inject.Provider<*>

typealias PlayerConfigProvider = javax.inject.Provider<*>
