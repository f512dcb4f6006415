package holder

/**
 * The player's progress listener set (app.events.ListenerSet) under the name
 * injection.ConfigSelectorProvider (kind 1) reads it by.
 */
typealias SetHolder = app.events.ListenerSet
