package listeners

/**
 * The player's progress listener set (app.events.ListenerSet) under the name
 * providers.OkHttpClientProvider (kind 1) reads it by.
 */
typealias ListenerSet = app.events.ListenerSet
