package injection

/** Provider of the player engine that the player report tracker follows (app.di2.ServiceProvider, kind 1). */
typealias PlayerEngineFactory = javax.inject.Provider<*>
