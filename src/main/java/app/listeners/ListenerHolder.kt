package app.listeners

/** The reader's progress listener set under the name providers.MultiProvider (kind 1) reads it by. */
typealias ListenerHolder = ListenerSet
